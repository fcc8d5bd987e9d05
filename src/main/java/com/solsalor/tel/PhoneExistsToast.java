/*
 * Shows a short toast saying the phone number already exists, using the base context of the
 * owner's host activity.
 */
package com.solsalor.tel;

import android.widget.Toast;

final class PhoneExistsToast implements Runnable {

	final CodeVerificationThread owner;

	PhoneExistsToast(final CodeVerificationThread owner) {
		super();

		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(this.owner.host.activity.getBaseContext(), this.owner.host.activity.getResources().getString(R.string.phone_already_exists), Toast.LENGTH_SHORT).show();
	}
}
