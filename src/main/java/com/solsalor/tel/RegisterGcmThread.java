/*
 * A thread whose run calls the recents activity's registerGcm, keeping that call off the thread
 * that starts it.
 */
package com.solsalor.tel;

/**
 * Registers for push messages off the UI thread.
 */
final class RegisterGcmThread extends Thread {
	final RecentsActivity activity;

	RegisterGcmThread(final RecentsActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		this.activity.registerGcm();
	}
}
