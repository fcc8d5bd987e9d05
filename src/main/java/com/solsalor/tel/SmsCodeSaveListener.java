/*
 * A click handler for the e-mail verification screen. It reads the typed code and hands it to a
 * CodeVerificationThread, together with this listener, which holds the activity, the text field
 * and the preferences.
 */
package com.solsalor.tel;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

final class SmsCodeSaveListener implements View.OnClickListener {

	final SmsVerificationActivityEmail activity;
	final EditText editText;
	final SharedPreferences prefs;

	SmsCodeSaveListener(final SmsVerificationActivityEmail activity, final EditText editText,
			final SharedPreferences prefs) {
		super();

		this.activity = activity;
		this.editText = editText;
		this.prefs = prefs;
	}

	public final void onClick(final View v) {
		// The code is checked on a worker thread; the toasts and dialogs are posted back.
		new CodeVerificationThread(this, this.editText.getText().toString()).start();
	}
}
