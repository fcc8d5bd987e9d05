package com.solsalor.tel;

import android.app.AlertDialog;

/**
 * Shows the service-or-direct question on the UI thread.
 */
final class ShowFrbDialogTask implements Runnable {
	final CallWaitActivity activity;
	final AlertDialog.Builder builder;

	ShowFrbDialogTask(final CallWaitActivity activity, final AlertDialog.Builder builder) {
		super();

		this.activity = activity;
		this.builder = builder;
	}

	public final void run() {
		this.activity.alertDialog = this.builder.create();
		this.activity.alertDialog.show();
	}
}
