/*
 * Shows the SMS-sent toast with the application context, so the toast stays visible after finish
 * closes the call screen in the same run.
 */
package com.solsalor.tel;

import android.widget.Toast;

/**
 * Tells the user that the number was sent to the service by SMS; the service calls back.
 */
final class SmsFallbackNotice implements Runnable {
	final CallWaitActivity activity;

	SmsFallbackNotice(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		Toast.makeText(this.activity.getApplicationContext(), R.string.sms_fallback_sent, Toast.LENGTH_LONG).show();
		// Nothing more happens on this screen.
		this.activity.finish();
	}
}
