package com.solsalor.tel;

final class SmsSendErrorRunnable implements Runnable {

	final RegisterPreferenceActivity activity;

	SmsSendErrorRunnable(final RegisterPreferenceActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		// The SMS could not be sent: progress dialog off and the save button usable again.
		this.activity.isBusy = false;
		if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
		this.activity.saveNextButton.setClickable(true);
	}
}
