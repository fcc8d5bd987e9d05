/*
 * On the background thread, queries the call log for the NUMBER of the single newest row, sorted
 * by DATE descending. onPostExecute then writes the result to appPrefs.recentEntry on the UI
 * thread.
 */
package com.solsalor.tel;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CallLog;

/**
 * Given the recent entry kept so far, loads the number of the newest call-log row off the UI
 * thread and keeps it as the recent entry (an empty call log keeps the given one).
 */
final class RecentsLoadTask extends AsyncTask<String, Void, String> {
	final RecentsActivity activity;

	RecentsLoadTask(final RecentsActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	protected final String doInBackground(final String... entries) {
		final Cursor callLog = this.activity.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls.NUMBER }, null, null, CallLog.Calls.DATE + " DESC LIMIT 1");
		// With no rows, entries[0] is returned unchanged, so the caller must pass the current
		// entry as the first argument.
		final String newest = callLog.moveToFirst() ? callLog.getString(0) : entries[0];

		callLog.close();

		return newest;
	}

	@Override
	protected final void onPostExecute(final String entry) {
		this.activity.appPrefs.recentEntry = entry;
	}
}
