/*
 * Dial tab that shows a number handed over once through the static phoneNumber, then calls it or
 * passes it to AdContactActivity. placeCall is static so other screens can dial the same way; it
 * stores GUI=frb before starting the call intent.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Dial tab: a number field, a call button and a button that adds the number as a contact.
 */
public class DialActivity extends FRBActivityGroup {
	/**
	 * Number to show in the field, handed over by AdContactActivity.
	 */
	static String phoneNumber;
	EditText numberField;

	/**
	 * Places a call from the app. GUI=frb tells CallReceiver the call was dialled in the app.
	 */
	static void placeCall(final Activity activity, final String number) {
		AppPrefs.getInstance(activity).putString("GUI", "frb");
		// ACTION_CALL starts the call at once, without the dialer's confirmation step.
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null)));
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setContentView(R.layout.dial);

		super.onCreate(savedInstanceState);

		numberField = (EditText) findViewById(R.id.number);
		// When nothing was handed over, setText(null) leaves the field empty.
		numberField.setText(phoneNumber);
		// Handed over once.
		phoneNumber = null;
	}

	/**
	 * Call button.
	 */
	public void call(final View view) {
		final String number = numberField.getText().toString();

		if (number.length() > 0) {
			placeCall(this, number);
		}
	}

	/**
	 * Add-contact button: shows or creates the contact of the number.
	 */
	public void addContact(final View view) {
		startActivity(new Intent(this, AdContactActivity.class).putExtra("Phone",
				numberField.getText().toString()));
	}
}
