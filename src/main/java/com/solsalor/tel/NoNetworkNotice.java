/*
 * Builds a dialog that back cannot dismiss, so the user must pick retry or cancel. It is stored in
 * the activity's alertDialog field, where other code and the tests reach its buttons.
 */
package com.solsalor.tel;

import android.app.AlertDialog;

/**
 * Tells the user that the call could not be routed for want of network; retry dials the last
 * number again, cancel ends the call.
 */
final class NoNetworkNotice implements Runnable {
	final CallWaitActivity activity;

	NoNetworkNotice(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setMessage(R.string.no_network_call).setCancelable(false)
				.setPositiveButton(R.string.btnretry, new RetryCallListener(this.activity))
				.setNegativeButton(R.string.btncancel, new CancelCallClickListener(this.activity));
		this.activity.alertDialog = builder.create();
		this.activity.alertDialog.show();
	}
}
