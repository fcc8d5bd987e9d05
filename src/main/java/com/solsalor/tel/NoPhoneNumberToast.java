/*
 * Shows a short toast saying no phone number was found, using the base context of the owner's host
 * activity.
 */
package com.solsalor.tel;

import android.widget.Toast;

final class NoPhoneNumberToast implements Runnable {

	final CodeVerificationThread owner;

	NoPhoneNumberToast(final CodeVerificationThread owner) {
		super();

		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(this.owner.host.activity.getBaseContext(), this.owner.host.activity.getResources().getString(R.string.no_phonenumber_found), Toast.LENGTH_SHORT).show();
	}
}
