/*
 * Shows an indeterminate progress dialog with the redial text, keeps it in waitDialog and resets
 * waitDone to false, in that order, on the UI thread.
 */
package com.solsalor.tel;

import android.app.ProgressDialog;

/**
 * Shows the wait dialog while the last number is dialled again.
 */
final class RedialWaitNotice implements Runnable {
	final CallWaitActivity activity;

	RedialWaitNotice(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		this.activity.waitDialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.wait_redial), true);
		this.activity.waitDone = false;
	}
}
