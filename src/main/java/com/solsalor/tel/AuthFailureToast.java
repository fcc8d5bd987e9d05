/*
 * Runs on the UI thread, where a Toast must be shown, and uses the application context so the
 * toast stays visible after the activity finishes.
 */
package com.solsalor.tel;

import android.widget.Toast;

/**
 * The callback was refused: the session was not accepted.
 */
final class AuthFailureToast implements Runnable {
	final CallWaitActivity activity;

	AuthFailureToast(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		Toast.makeText(this.activity.getApplicationContext(), R.string.callback_auth_failure, Toast.LENGTH_LONG).show();
		// Nothing more happens on this screen.
		this.activity.finish();
	}
}
