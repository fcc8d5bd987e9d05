/*
 * Marks the registration screen busy and shows its managed dialog 3, skipping the dialog once the
 * activity is finishing.
 */
package com.solsalor.tel;

final class SmsRequestStartRunnable implements Runnable {

	final RegisterPreferenceActivity activity;

	SmsRequestStartRunnable(final RegisterPreferenceActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		// Progress dialog 3 on while the request runs. Shown again, it is the same dialog.
		this.activity.isBusy = true;
		if (!this.activity.isFinishing()) {
			this.activity.showDialog(3);
		}
	}
}
