/*
 * Runs once per process. It initializes AppPrefs, then starts a CursorObserverThread with that
 * instance and a cursor over the whole call log; onTerminate interrupts the thread.
 */
package com.solsalor.tel;

import android.app.Application;
import android.provider.CallLog;

/**
 * The application: sets up the preferences and watches the call log for the whole process.
 */
public class FRBApplicationController extends Application {
	CursorObserverThread callLogObserver;

	@Override
	public void onCreate() {
		super.onCreate();

		AppPrefs.init(this);

		callLogObserver = new CursorObserverThread(AppPrefs.getInstance(this), getContentResolver().query(
				CallLog.Calls.CONTENT_URI, null, null, null, null));
		callLogObserver.start();
	}

	@Override
	public void onTerminate() {
		callLogObserver.interrupt();
		super.onTerminate();
	}
}
