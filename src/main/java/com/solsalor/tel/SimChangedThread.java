/*
 * After a SIM change, sets simChangeStatus in prefs.dc, registers the device with the stored phone
 * number, then clears simChanged whatever the result. On success it records the time and copies
 * the main last-called number into sLastCalledNumber, then redials. On failure, including any
 * exception from registration, it opens the caller-id screen in a new task and closes the call
 * screen.
 */
package com.solsalor.tel;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Runs when a call is placed after a SIM change: registers the device again, then redials.
 */
final class SimChangedThread implements Runnable {

	final CallWaitActivity activity;

	SimChangedThread(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		// This is the same file that is handed to registerDevice, so it sees the flag set just
		// below.
		final SharedPreferences sharedPrefs = this.activity.getSharedPreferences("prefs.dc", Context.MODE_PRIVATE);
		boolean registered = false;

		// registerDevice sends the stored token while simChangeStatus is set and stores the new
		// SIM serial. Raised here as SplashScreen does for a change it sees.
		sharedPrefs.edit().putBoolean("simChangeStatus", true).commit();
		try {
			// Any exception leaves registered false, which sends the flow to the re-registration
			// branch below.
			registered = new RestApiClient(this.activity.prefs.phoneNumber).registerDevice(sharedPrefs, this.activity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Cleared whatever the result: a failed registration is made again through the screens.
		sharedPrefs.edit().putBoolean("simChanged", false).commit();
		if (registered) {
			// CallReceiver asks the API again for dial-ins cached before this time. CallReceiver
			// stored the number just dialled only as sLastCalledNumberMain; redialLast asks for
			// sLastCalledNumber.
			sharedPrefs.edit().putLong("simChangeTime", System.currentTimeMillis())
					.putString("sLastCalledNumber", sharedPrefs.getString("sLastCalledNumberMain", "")).commit();
			this.activity.redialLast();
		} else {
			// The user registers again through the own-number screen.
			final Intent intent = new Intent(this.activity, CalleridActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
	}
}
