/*
 * Shows the verification code entry screen, pre-filled from the SMSCODE preference, and passes the
 * text field and the "prefs.dc" preferences to SmsCodeSaveListener for the save button. For the
 * country code "+1" it asks the server for a verification call as soon as the screen is created,
 * and supprot_call repeats that request on demand. Back returns to CalleridActivity.
 */
package com.solsalor.tel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class SmsVerificationActivityEmail extends FRBActivity {
	ProgressDialog progressDialog = null;
	String logPrefix = "Sms verificayon email kim : ";
	String verificationUrl = "https://rest.callservice.example/user/verificationCall/";
	String callerId;

	public void onBackPressed() {
		this.finish();
		Intent intent = new Intent(this, CalleridActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// CLEAR_TOP with SINGLE_TOP removes the activities above an existing CalleridActivity and
		// reuses that instance instead of creating a new one.
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smscodeemail);
		Window window = getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		// Read before "page" is updated; an absent code leaves the field empty.
		String Codesms = prefs.getString("SMSCODE", "");

		prefs.putString("page", "SmsVerificationActivityEmail.class");
		final String code = prefs.getString("cCode", "");
		callerId = prefs.getString("callerid", "");
		// Only the exact string "+1" triggers the call request; any other code, including an empty
		// one, skips it.
		if (code.equals("+1")) {
			ApiResponse response = null;
			try {
				Log.i("callback from calller id ", callerId);
				String language = Locale.getDefault().getLanguage();
				Toast.makeText(getBaseContext(),
						"Soon You are going to receive a Phone Call",
						Toast.LENGTH_LONG).show();

					// POST to verificationUrl plus the encoded phone number plus "/" plus
					// language. An exception leaves response null, and the check below relies on
					// that.
					response = new ApiUtils().requestPost(this.verificationUrl
							+ ApiUtils.urlEncode(prefs.phoneNumber)
							+ "/" + language);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// As in supprot_call, these views hide only after a non-null response, so after a failed
			// request the user can ask for the call again.
			if (response != null) {
				TextView vTxtZeroDigit = (TextView) findViewById(R.id.textVie);
				vTxtZeroDigit.setVisibility(View.GONE);
				Button callTo = (Button) findViewById(R.id.supportcall);
				callTo.setVisibility(View.GONE);
			}
		}

		EditText editText = (EditText) findViewById(R.id.smscodeemail);
		editText.setText(Codesms, TextView.BufferType.EDITABLE);
		Button saveButton = (Button) findViewById(R.id.button1);

		final SharedPreferences sharedPreferences = getSharedPreferences("prefs.dc",
				Context.MODE_PRIVATE);
		saveButton.setOnClickListener(new SmsCodeSaveListener(this,
				editText, sharedPreferences));

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void supprot_call(View v) {
		String language = Locale.getDefault().getLanguage();
		ApiResponse response;
		Toast.makeText(getBaseContext(),
				"Soon You are going to receive a Phone Call",
				Toast.LENGTH_LONG).show();

			// Unlike the request made at creation, this one uses GET. The toast has already
			// appeared, whatever the result.
			response = new ApiUtils().requestGet(
					this.verificationUrl
							+ ApiUtils.urlEncode(prefs.phoneNumber)
							+ "/" + language);
			if (response != null) {
				Button callTo = (Button) findViewById(R.id.supportcall);
				callTo.setVisibility(View.GONE);
			}
	}

}
