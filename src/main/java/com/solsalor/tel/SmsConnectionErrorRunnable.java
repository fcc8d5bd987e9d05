/*
 * Resets the registration screen after a failed request: clears isBusy, dismisses the progress
 * dialog only if it exists and is showing, and makes the save button clickable again.
 */
package com.solsalor.tel;

class SmsConnectionErrorRunnable implements Runnable {

	final RegisterPreferenceActivity activity;

	SmsConnectionErrorRunnable(final RegisterPreferenceActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		// No connection: progress dialog off and the save button usable again.
		this.activity.isBusy = false;
		// The null and isShowing checks keep a second reset, or one before any dialog was made,
		// from failing.
		if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
		this.activity.saveNextButton.setClickable(true);
	}
}
