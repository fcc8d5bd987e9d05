/*
 * Keeps the phone number and the time of the last code request. requestCode stamps that time
 * before calling the API, and readCode accepts only inbox messages dated at or after it. With the
 * initial zero time, before any request, every inbox message qualifies.
 */
package com.solsalor.tel;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Requests the verification SMS for one phone number and reads the code from the SMS inbox.
 */
final class SmsVerifier {

	final String phone;
	/**
	 * When the code was requested. Older messages are not read.
	 */
	long requestTime = 0L;

	SmsVerifier(final String phone) {
		super();

		this.phone = phone;
	}

	/**
	 * Asks the API to send the code to the phone.
	 * @return false when the API reports no success.
	 */
	final boolean requestCode(final String appVersion) {
		// Stamped before the request, so an SMS arriving while the API call is still running is
		// not older than the bound.
		this.requestTime = System.currentTimeMillis();

		return new RestApiClient(this.phone).requestSms(this.phone);
	}

	/**
	 * The first number of four or more digits in an SMS received since the request, or null.
	 */
	final String readCode(final ContentResolver resolver) {
		String code = null;

		// Without READ_SMS or an inbox the query fails or gives null: no code.
		try {
			// Newest first, so when several recent messages hold digits, the latest one's code is
			// returned.
			final Cursor cursor = resolver.query(Uri.parse("content://sms/inbox"), new String[] { "body" },
					"date >= ?", new String[] { String.valueOf(this.requestTime) }, "date DESC");
			if (cursor != null) {
				while (code == null && cursor.moveToNext()) {
					// The match is greedy: in a body such as "code 123456", find returns all six
					// digits, the first run of four or more in the body.
					final Matcher matcher = Pattern.compile("\\d{4,}").matcher(cursor.getString(0));
					if (matcher.find()) {
						code = matcher.group();
					}
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return code;
	}
}
