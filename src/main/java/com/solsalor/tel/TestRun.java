package com.solsalor.tel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Locale;
import java.util.concurrent.FutureTask;

/**
 * For every available locale that has a country, simulates that country as the user's choice. It
 * then places eight calls: national and international, with and without network, with and without
 * roaming, one after the other, on a thread of its own.
 */
public class TestRun extends FRBActivity {

	private void placeTestCall(String uri) {
		
  		// ACTION_CALL dials at once rather than opening the dialer. startActivity returns
  		// immediately, so this waits (at most a minute each) until the call receiver has taken the
  		// call up, until it is done with it, and until a routed call has gone out, before the
  		// next case sets its flags.
		prefs.putString("sLastCalledNumberMain", "");
  		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
  		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(intent);
	    for (int i = 0; i < 600 && prefs.getString("sLastCalledNumberMain", "").equals(""); i++)
	    	SystemClock.sleep(100);
	    // The receiver runs on the main thread: a task queued behind it runs once it is done.
	    FutureTask<Void> receiverDone = new FutureTask<Void>(new Runnable() { public void run() {} }, null);
	    runOnUiThread(receiverDone);
	    try {
	    	receiverDone.get();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    for (int i = 0; i < 600 && prefs.getBoolean("bInterceptDone", false); i++)
	    	SystemClock.sleep(100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final CallLogCache callLogCache = new CallLogCache(getBaseContext());
		final Locale[] locs = Locale.getAvailableLocales();

		// Each call waits for the one before, so the cases run off the main thread.
		new Thread() { public void run() {
		String countryPref, countryCode;
		for(Locale loc : locs){
		    countryPref = loc.getDisplayCountry();
		    // Locales with only a language and no country are skipped.
		    if(countryPref.length() > 0){
		        countryCode = loc.getCountry().toLowerCase();    
			    // For example, "de" gives "0049" when findCountryCode returns 49.
			    String countryCallingCode = "00" + callLogCache.findCountryCode(countryCode);
			    System.out.println("Do test for Country: "+ countryPref + " - ISO code: " +
			    				countryCode + " - Prefix: " + countryCallingCode);
			    
			    // Simulate Country Pref. as if set by user
				prefs.putString("sCountryPref", countryCode);
				prefs.putString("sNetworkCountryIso", countryCode);

			    // international roaming prep.
			    String intCallingCode = "";
			    // International calls go to 0049, except when testing Germany itself, where 001 is
			    // used instead.
			    if ( !countryCallingCode.equals("0049") )
			    	intCallingCode = "0049";
			    else
			    	intCallingCode = "001";

				// NATIONAL CALL - WITH INTERNET - WITHOUT ROAMING
				System.out.println("national call - with internet - without roaming");
				prefs.putBoolean("isNetworkDown", false);
				prefs.putBoolean("bNetworkRoaming", false);
				// The number becomes e.g. "tel:+00496641234567".
				placeTestCall("tel:+"+countryCallingCode+"6641234567");

			    // NATIONAL CALL - WITH INTERNET - WITH ROAMING
				System.out.println("national call - with internet - with roaming");
				prefs.putBoolean("isNetworkDown", false);
				prefs.putBoolean("bNetworkRoaming", true);
				placeTestCall("tel:+"+countryCallingCode+"6641234567");

			    // NATIONAL CALL - WITHOUT INTERNET - WITH ROAMING
				System.out.println("national call - without internet - with roaming");
				prefs.putBoolean("isNetworkDown", true);
				prefs.putBoolean("bNetworkRoaming", true);
				placeTestCall("tel:+"+countryCallingCode+"6641234567");

			    // NATIONAL CALL - WITHOUT INTERNET - WITHOUT ROAMING
				System.out.println("national call - without internet - without roaming");
				prefs.putBoolean("isNetworkDown", true);
				prefs.putBoolean("bNetworkRoaming", false);
				placeTestCall("tel:+"+countryCallingCode+"6641234567");
			    
				System.out.println("National Check Complete! Lets start with International call...");


				// INTERNATIONAL CALL - WITH INTERNET - WITHOUT ROAMING
				System.out.println("International call - with internet - without roaming");
				prefs.putBoolean("isNetworkDown", false);
				prefs.putBoolean("bNetworkRoaming", false);
				placeTestCall("tel:+"+intCallingCode+"6641234567");

			    // INTERNATIONAL CALL - WITH INTERNET - WITH ROAMING
				System.out.println("International call - with internet - with roaming");
				prefs.putBoolean("isNetworkDown", false);
				prefs.putBoolean("bNetworkRoaming", true);
				placeTestCall("tel:+"+intCallingCode+"6641234567");

			    // INTERNATIONAL CALL - WITHOUT INTERNET - WITH ROAMING
				System.out.println("International call - without internet - with roaming");
				prefs.putBoolean("isNetworkDown", true);
				prefs.putBoolean("bNetworkRoaming", true);
				placeTestCall("tel:+"+intCallingCode+"6641234567");

			    // INTERNATIONAL CALL - WITHOUT INTERNET - WITHOUT ROAMING
				System.out.println("International call - without internet - without roaming");
				prefs.putBoolean("isNetworkDown", true);
				prefs.putBoolean("bNetworkRoaming", false);
				placeTestCall("tel:+"+intCallingCode+"6641234567");
		    }

		}
		} }.start();
	}

}
