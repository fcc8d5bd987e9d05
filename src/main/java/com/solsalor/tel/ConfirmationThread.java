/*
 * Runs the device registration and then the SMS code request off the UI thread for
 * RegisterPreferenceActivity, posting its UI changes back.
 */
package com.solsalor.tel;

import android.content.Context;
import android.content.SharedPreferences;

final class ConfirmationThread extends Thread {

	final RegisterPreferenceActivity activity;

	ConfirmationThread(final RegisterPreferenceActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		// Progress dialog 3 stays up from the registration through the SMS request.
		this.activity.runOnUiThread(new SmsRequestStartRunnable(this.activity));

		// The same prefs.dc file that AppPrefs wraps, opened directly for registerDevice.
		final SharedPreferences sharedPrefs = this.activity.getSharedPreferences("prefs.dc", Context.MODE_PRIVATE);
		try {
			new RestApiClient(this.activity.prefs.phoneNumber).registerDevice(sharedPrefs, this.activity);
		} catch (Exception e) {
			// No answer from the API: nothing is requested and the button works again.
			RegisterPreferenceActivity.showNoConnectionToast(this.activity);
			this.activity.runOnUiThread(new SmsConnectionErrorRunnable(this.activity));
			return;
		}
		// Reached only when registerDevice returned without throwing.
		RegisterPreferenceActivity.requestSmsCode(this.activity);
	}
}
