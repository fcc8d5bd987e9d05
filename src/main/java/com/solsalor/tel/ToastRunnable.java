/*
 * Shows a string resource as a long toast through the registration activity's base context; msg is
 * a resource id, not text.
 */
package com.solsalor.tel;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

	final RegisterPreferenceActivity activity;
	private final int msg;

	ToastRunnable(final RegisterPreferenceActivity activity, final int msg) {
		super();

		this.activity = activity;
		this.msg = msg;
	}

	public final void run() {
		// Shows the given message for the long toast duration.
		Toast.makeText(this.activity.getBaseContext(), this.msg, Toast.LENGTH_LONG).show();
	}
}
