/*
 * Shows the no-credit toast with the application context, which keeps it visible after finish
 * closes the call screen in the same run.
 */
package com.solsalor.tel;

import android.widget.Toast;

/**
 * The callback was refused for want of credit.
 */
final class NoCreditToast implements Runnable {
	final CallWaitActivity activity;

	NoCreditToast(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		Toast.makeText(this.activity.getApplicationContext(), R.string.callback_no_credit, Toast.LENGTH_LONG).show();
		// Nothing more happens on this screen.
		this.activity.finish();
	}
}
