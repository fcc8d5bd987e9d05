/*
 * Reacts to each change of the call log, but only while bAddCallLog is set. It reads the newest
 * entry by date, and if that entry's number contains the stored dial-in, it rewrites the number to
 * sLastCalledNumber and sets bCreditChange. Any other change, or an empty dial-in, returns with
 * the flag still set, so a later change can still match.
 */
package com.solsalor.tel;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.provider.CallLog;

/**
 * Watches the call log. After a call routed through a dial-in (CallWaitActivity sets bAddCallLog,
 * sUsedDialinNo and sLastCalledNumber), the newest entry shows the dial-in: it is given the
 * number the user dialled, and the balance is marked as changed.
 */
final class ContentChangeObserver extends ContentObserver {
	private final Context context;

	ContentChangeObserver(final Context context) {
		// No handler: the change is handled on the thread that reports it.
		super(null);

		this.context = context;
	}

	@Override
	public final void onChange(final boolean selfChange) {
		final AppPrefs prefs = AppPrefs.getInstance(this.context);
		if (!prefs.getBoolean("bAddCallLog", false)) {
			return;
		}
		final String dialin = prefs.getString("sUsedDialinNo", "");
		final String number = prefs.getString("sLastCalledNumber", "");

		// The descending date order puts the newest call at moveToFirst; in the projection, index
		// 0 is the row id and index 1 the number.
		final Cursor newest = this.context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls._ID, CallLog.Calls.NUMBER }, null, null, CallLog.Calls.DATE + " DESC");
		if (newest == null) {
			return;
		}
		try {
			// Only an entry of the dial-in is rewritten; other changes leave the flag set.
			if (!newest.moveToFirst() || dialin.equals("") || newest.getString(1) == null
					|| !newest.getString(1).contains(dialin)) {
				return;
			}
			// Cleared first: the update below reports a change of its own.
			prefs.putBoolean("bAddCallLog", false);
			final ContentValues values = new ContentValues();
			values.put(CallLog.Calls.NUMBER, number);
			// The row is selected by its _ID, so only that one entry is rewritten.
			this.context.getContentResolver().update(CallLog.Calls.CONTENT_URI, values, CallLog.Calls._ID + " = ?",
					new String[] { newest.getString(0) });
			prefs.putBoolean("bCreditChange", true);
		} finally {
			newest.close();
		}
	}
}
