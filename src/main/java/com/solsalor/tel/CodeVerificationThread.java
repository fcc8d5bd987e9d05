/*
 * Runs off the UI thread because verifyCode talks to the API, and every UI change is posted with
 * runOnUiThread. It shows progress and then checks, in order: a stored phone number, the
 * isNetworkDown flag, a non-blank code, and the API's answer. It dismisses the progress at the end
 * of every branch.
 */
package com.solsalor.tel;

import android.content.Intent;

/**
 * Worker of {@link SmsCodeSaveListener}: verifies the entered code at the API.
 */
final class CodeVerificationThread extends Thread {

	final SmsCodeSaveListener host;
	private final String code;

	CodeVerificationThread(final SmsCodeSaveListener host, final String code) {
		super();

		this.host = host;
		this.code = code;
	}

	public final void run() {
		final SmsVerificationActivityEmail activity = this.host.activity;
		// phoneNumber is filled from "callerid" by AppPrefs.getInstance.
		final String phoneNumber = activity.prefs.phoneNumber;

		activity.runOnUiThread(new ShowProgressTask(this));

		if (phoneNumber == null || phoneNumber.equals("")) {
			activity.runOnUiThread(new NoPhoneNumberToast(this));
		} else if (activity.prefs.getBoolean("isNetworkDown", false)) {
			activity.runOnUiThread(new NoInternetToast(this));
		} else if (this.code.trim().equals("")) {
			activity.runOnUiThread(new InvalidCodeToast(this));
		} else {
			final RestApiClient client = new RestApiClient(phoneNumber);
			try {
				if (client.verifyCode(this.code)) {
					// Verified: the user is registered and the main tabs open.
					this.host.prefs.edit().putBoolean("isRegistered", true).commit();
					final Intent intent = new Intent(activity, TabBarBrowser.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					activity.startActivity(intent);
					activity.finish();
				} else if (client.statusCode == 1011) {
					activity.runOnUiThread(new PhoneExistsToast(this));
				} else {
					activity.runOnUiThread(new InvalidCodeToast(this));
				}
			} catch (Exception e) {
				// The API could not be reached: the user may try again.
				activity.runOnUiThread(new NoInternetRetryToast(this));
			}
		}

		activity.runOnUiThread(new DismissProgressTask(this));
	}
}
