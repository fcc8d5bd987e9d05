/*
 * Shows a long toast with the no-internet-connection string, using the base context of the owner's
 * host activity.
 */
package com.solsalor.tel;

import android.widget.Toast;

final class NoInternetRetryToast implements Runnable {

	final CodeVerificationThread owner;

	NoInternetRetryToast(final CodeVerificationThread owner) {
		super();

		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(this.owner.host.activity.getBaseContext(), R.string.toast_no_internet_conn, Toast.LENGTH_LONG).show();
	}
}
