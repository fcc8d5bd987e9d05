/*
 * Sleeps RESET_DELAY_MILLIS, three seconds, then clears bInterceptDone in the activity's prefs.
 */
package com.solsalor.tel;

/**
 * A callback places no outgoing call that would clear bInterceptDone, so it is cleared here after
 * a while: the next call the user dials is intercepted again.
 */
final class InterceptResetThread extends Thread {
	/**
	 * How long the flag stays set.
	 */
	static final long RESET_DELAY_MILLIS = 3000;

	final CallWaitActivity activity;

	InterceptResetThread(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		try {
			// An interrupt only cuts the wait short; the flag is cleared either way.
			sleep(RESET_DELAY_MILLIS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.activity.prefs.putBoolean("bInterceptDone", false);
	}
}
