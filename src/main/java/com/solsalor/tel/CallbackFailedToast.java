/*
 * Shown on the UI thread when the callback request fails. Like the other outcome toasts, it then
 * closes the waiting screen.
 */
package com.solsalor.tel;

import android.widget.Toast;

/**
 * The callback could not be ordered.
 */
final class CallbackFailedToast implements Runnable {
	final CallWaitActivity activity;

	CallbackFailedToast(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		Toast.makeText(this.activity.getApplicationContext(), R.string.callback_failed, Toast.LENGTH_LONG).show();
		// Nothing more happens on this screen.
		this.activity.finish();
	}
}
