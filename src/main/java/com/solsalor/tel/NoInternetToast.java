/*
 * Shows a long no-internet-connection toast through the base context of the activity reached via
 * the owner's host.
 */
package com.solsalor.tel;

import android.widget.Toast;

final class NoInternetToast implements Runnable {

	final CodeVerificationThread owner;

	NoInternetToast(final CodeVerificationThread owner) {
		super();

		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(this.owner.host.activity.getBaseContext(), R.string.toast_no_internet_conn, Toast.LENGTH_LONG).show();
	}
}
