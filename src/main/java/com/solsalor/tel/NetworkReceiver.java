/*
 * Records the current connectivity and telephony state in the "prefs.dc" shared preferences
 * whenever a broadcast arrives. It stores whether the network is down, the network country code
 * and roaming. While auto-update is on, it also stores the chosen country. All keys go through one
 * editor and are committed together.
 */
package com.solsalor.tel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

public class NetworkReceiver extends BroadcastReceiver
{
	
	public final String logTag = "############# NetworkReceiver ";

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		// If the extra is absent, the broadcast counts as connected (false).
		final boolean noConnectivity = intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

		final TelephonyManager telMan = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		final String networkCountry = telMan.getNetworkCountryIso();
		final boolean networkRoaming = telMan.isNetworkRoaming();

		final SharedPreferences prefs = context.getSharedPreferences("prefs.dc",
				Context.MODE_PRIVATE);
		final boolean autoUpdateCountry = prefs.getBoolean(
				"bAutoupdateCoutryPref", true);

		final SharedPreferences.Editor settingsEditor = prefs.edit();
		settingsEditor.putBoolean("isNetworkDown", noConnectivity);
		// The country code is stored as reported, so an empty code also replaces the previous
		// value here.
		settingsEditor.putString("sNetworkCountryIso", networkCountry);
		if (autoUpdateCountry && !networkCountry.equals(""))
		{
			// The chosen country follows the network only while auto-update is on, which is the
			// default, and only to a country the network names.
			settingsEditor.putString("sCountryPref", networkCountry);
		}
		settingsEditor.putBoolean("bNetworkRoaming", networkRoaming);
		// This writes the same value as the earlier put; the last put wins, so the result is
		// unchanged.
		if (noConnectivity)
		{
			settingsEditor.putBoolean("isNetworkDown", true);

		}
		else
		{
			settingsEditor.putBoolean("isNetworkDown", false);
		}
		// commit writes synchronously, so the values are saved before onReceive returns.
		settingsEditor.commit();
	}
}
