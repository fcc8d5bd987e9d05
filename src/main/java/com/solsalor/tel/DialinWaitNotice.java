/*
 * Opens an indeterminate wait dialog on the CallWaitActivity and clears waitDone;
 * HideWaitDialogTask is its counterpart, closing the dialog and setting waitDone again.
 */
package com.solsalor.tel;

import android.app.ProgressDialog;

/**
 * Shows the wait dialog while the dial-in number is fetched from the API.
 */
final class DialinWaitNotice implements Runnable {
	final CallWaitActivity activity;

	DialinWaitNotice(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		this.activity.waitDialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.wait_dialin), true);
		this.activity.waitDone = false;
	}
}
