/*
 * Waits about 200 ms, then starts the next screen from the splash and finishes the splash: caller
 * ID setup when not logged in or the SIM changed, otherwise the tab browser, clearing
 * bMobileoption first when the app was upgraded.
 */
package com.solsalor.tel;

import android.content.Intent;
import android.content.SharedPreferences;

final class SplashNavigationThread extends Thread {

	final SplashScreen splash;
	private final boolean loggedIn;
	private final boolean simChanged;
	private final SplashScreen context;
	private final SharedPreferences prefs;

	SplashNavigationThread(final SplashScreen splash, final boolean loggedIn, final boolean simChanged, final SplashScreen context,
		                   final SharedPreferences prefs)	{
		super();

		this.splash = splash;
		this.loggedIn = loggedIn;
		this.simChanged = simChanged;
		this.context = context;
		this.prefs = prefs;
	}

	public final void run() {
		try{
			synchronized(this){
				// The timed wait only gives a pause; an interrupt ends it early and navigation
				// still goes on.
				wait(200);
			}
		} catch(InterruptedException e){
		}

		Intent intent = new Intent();

		// When the user is not logged in or the SIM has changed, both flags are reset
		// and caller ID setup opens.
		if (!this.loggedIn || simChanged) {
			SharedPreferences.Editor prefsVar = prefs.edit();
			prefsVar.putBoolean("isRegistered", false);
			prefsVar.putBoolean("isNetworkDown", false);
			prefsVar.commit();
			intent.setClass(context, CalleridActivity.class);
		} else  if (!splash.appUpgraded){
			intent.setClass(context, TabBarBrowser.class);
		} else {
			SharedPreferences.Editor prefsVar = prefs.edit();
			prefsVar.putBoolean("bMobileoption", false);
			prefsVar.commit();
			intent.setClass(context, TabBarBrowser.class);
		}

		// With NO_HISTORY the started activity is not kept in the back stack once the user leaves
		// it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		splash.startActivity(intent);
		splash.finish();
	}
}
