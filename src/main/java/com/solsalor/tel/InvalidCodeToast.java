/*
 * Shows a short toast with the invalid verification code text, using the base context of the
 * owner's host activity.
 */
package com.solsalor.tel;

import android.widget.Toast;

final class InvalidCodeToast implements Runnable {

	final CodeVerificationThread owner;

	InvalidCodeToast(final CodeVerificationThread owner) {
		super();

		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(this.owner.host.activity.getBaseContext(), this.owner.host.activity.getResources().getString(R.string.invalid_verification_code), Toast.LENGTH_SHORT).show();
	}
}
