/*
 * Creates the dialog from a builder prepared elsewhere and shows it. The dialog is stored in the
 * activity's alertDialog field, where other code and the tests reach it.
 */
package com.solsalor.tel;

import android.app.AlertDialog;

/**
 * Shows the call dialog on the UI thread.
 */
class ShowDialogTask implements Runnable {
	final CallWaitActivity activity;
	final AlertDialog.Builder builder;

	ShowDialogTask(final CallWaitActivity activity, final AlertDialog.Builder builder) {
		super();

		this.activity = activity;
		this.builder = builder;
	}

	public final void run() {
		this.activity.alertDialog = this.builder.create();
		this.activity.alertDialog.show();
	}
}
