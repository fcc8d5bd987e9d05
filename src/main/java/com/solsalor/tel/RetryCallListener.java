/*
 * Acts as both the dialog's click listener and the thread it starts: a click calls start, so run
 * redials off the UI thread.
 */
package com.solsalor.tel;

import android.content.DialogInterface;

/**
 * Retry of the no-network notice: redials the last number on a thread of its own.
 */
final class RetryCallListener extends Thread implements DialogInterface.OnClickListener {
	final CallWaitActivity activity;

	RetryCallListener(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		start();
	}

	public final void run() {
		this.activity.redialLast();
	}
}
