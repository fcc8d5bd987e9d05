/*
 * Counterpart of DialinWaitNotice: it closes waitDialog if it is showing and always sets waitDone,
 * even when there was no dialog or dismiss threw.
 */
package com.solsalor.tel;

/**
 * Hides the wait dialog on the UI thread.
 */
final class HideWaitDialogTask implements Runnable {
	final CallWaitActivity activity;

	HideWaitDialogTask(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		if (this.activity.waitDialog != null && this.activity.waitDialog.isShowing()) {
			try {
				this.activity.waitDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		this.activity.waitDone = true;
	}
}
