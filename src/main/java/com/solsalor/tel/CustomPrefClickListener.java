/*
 * On a tap of the custom preference, copies the activity's phoneNumber into the "phonenumber" text
 * preference and into storedPhoneNumber, so both hold the same value.
 */
package com.solsalor.tel;

import android.preference.EditTextPreference;
import android.preference.Preference;

/**
 * The custom preference: takes this phone's own number (prefs.dc or the SIM) as the phone number.
 */
final class CustomPrefClickListener implements Preference.OnPreferenceClickListener {
	final PreferenceEditActivity activity;

	CustomPrefClickListener(final PreferenceEditActivity owner) {
		super();

		this.activity = owner;
	}

	/**
	 * Returning true marks the click as handled.
	 */
	public final boolean onPreferenceClick(final Preference preference) {
		((EditTextPreference) this.activity.findPreference("phonenumber")).setText(this.activity.phoneNumber);
		this.activity.storedPhoneNumber = this.activity.phoneNumber;
		return true;
	}
}
