/*
 * Runs on the UI thread as the success outcome of the callback request. The application context
 * keeps the toast visible after the screen finishes.
 */
package com.solsalor.tel;

import android.widget.Toast;

/**
 * The callback was ordered: the service calls the user back.
 */
final class CallbackSuccessToast implements Runnable {
	final CallWaitActivity activity;

	CallbackSuccessToast(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		Toast.makeText(this.activity.getApplicationContext(), R.string.callback_success, Toast.LENGTH_LONG).show();
		// Nothing more happens on this screen.
		this.activity.finish();
	}
}
