/*
 * Polls the SMS inbox through SmsVerifier for up to WAIT_TIME. Whether or not a code is found, it
 * then stores any code as SMSCODE, clears isBusy, dismisses the progress dialog and opens the
 * e-mail verification screen.
 */
package com.solsalor.tel;

import android.content.Intent;

final class SmsObserverThread extends Thread {

	/**
	 * How long the inbox is watched for the code, in milliseconds.
	 */
	static final long WAIT_TIME = 60000L;

	final RegisterPreferenceActivity activity;
	private final SmsVerifier verifier;

	SmsObserverThread(final RegisterPreferenceActivity activity, final SmsVerifier verifier) {
		super();

		this.activity = activity;
		this.verifier = verifier;
	}

	public final void run() {
		// Looks into the inbox once a second until the code is there or the time is up.
		String code = null;
		// The deadline is fixed once at the start: with 60000 ms and one-second sleeps, about
		// sixty reads happen before giving up.
		final long end = System.currentTimeMillis() + WAIT_TIME;
		while (code == null && System.currentTimeMillis() < end) {
			code = this.verifier.readCode(this.activity.getContentResolver());
			if (code == null) {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					// An interrupt stops the polling early but still goes on to the next screen.
					break;
				}
			}
		}

		// A code found is prefilled on the next screen; without one the user types it in.
		if (code != null) {
			this.activity.prefs.putString("SMSCODE", code);
		}
		this.activity.isBusy = false;
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
		}
		this.activity.startActivity(new Intent(this.activity, SmsVerificationActivityEmail.class));
	}
}
