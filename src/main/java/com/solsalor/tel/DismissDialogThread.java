/*
 * Dismisses the loading dialog of the given TopupActivity when this thread runs.
 */
package com.solsalor.tel;

final class DismissDialogThread extends Thread {
	final TopupActivity activity;

	DismissDialogThread(final TopupActivity owner) {
		super();

		this.activity = owner;
	}

	public final void run() {
		this.activity.loadingDialog.dismiss();
	}
}
