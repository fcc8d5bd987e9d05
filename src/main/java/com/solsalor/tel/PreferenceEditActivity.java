/*
 * Provides a preference screen built from R.xml.prefs, where clicks on the "customPref" entry go
 * to CustomPrefClickListener. On create it resolves storedPhoneNumber from the default shared
 * preferences and phoneNumber from "prefs.dc", and both fall back to the device's line number.
 * onStop writes storedPhoneNumber into "prefs.dc" under "phonenumber", so the value from the
 * default preferences is copied there each time the screen stops. The options menu offers exit and
 * help.
 */
package com.solsalor.tel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;

public class PreferenceEditActivity extends PreferenceActivity
{

	public final String logTag = "################# PreferenceEditActivity";
	public String phoneNumber = "";
	public String storedPhoneNumber = "";

	@Override
	public void onBackPressed()
	{
		final Intent i = new Intent(this, DashboardScreen.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		// Opens the dashboard with request code 0 and NO_HISTORY, leaving this screen beneath it.
		startActivityForResult(i, 0);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
		getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		final SharedPreferences settings = getSharedPreferences("prefs.dc",
				Context.MODE_PRIVATE);
		// readPhoneNumber runs to build the default even when the key exists, so the telephony
		// lookup happens on every create.
		storedPhoneNumber = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("phonenumber", readPhoneNumber());
		// An empty or missing "phonenumber" in "prefs.dc" gives the device line number; any other
		// stored value is used as is.
		if ("".equals(settings.getString("phonenumber", "")))
		{
			phoneNumber = readPhoneNumber();

		}
		else
		{
			phoneNumber = settings.getString("phonenumber", "");
		}

		// The "customPref" key must exist in R.xml.prefs; otherwise findPreference returns null
		// and the next call fails.
		final Preference customPref = findPreference("customPref");

		customPref.setOnPreferenceClickListener(new CustomPrefClickListener(
				this));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mainmenu, menu);
		return (super.onCreateOptionsMenu(menu));
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{

		final int itemId = item.getItemId();
		boolean res = false;
		if (itemId == R.id.menu_exit)
		{
			// System.exit ends the process at once, so the assignment after it never runs.
			System.exit(0);
			res = true;
		}
		else if (itemId == R.id.menu_help)
		{
			final Intent startBrowsingIntent = new Intent(this,
					HelpActivity.class);
			startBrowsingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(startBrowsingIntent);
			res = true;
		}
		else
		{
			res = super.onOptionsItemSelected(item);

		}
		return res;
	}

	private String readPhoneNumber()
	{
		final TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number can return null or an empty string when the SIM does not hold the number.
		return (tMgr.getLine1Number());
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		final SharedPreferences.Editor settingsEditor = getSharedPreferences(
				"prefs.dc", Context.MODE_PRIVATE).edit();
		// Writes storedPhoneNumber, not phoneNumber, into "prefs.dc".
		settingsEditor.putString("phonenumber", storedPhoneNumber);
		settingsEditor.commit();
	}
}
