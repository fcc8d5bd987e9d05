package com.solsalor.tel;

import android.database.Cursor;

final class CursorObserverThread extends Thread {
    final AppPrefs owner;
	private final Cursor cursor;

	CursorObserverThread(final AppPrefs owner, final Cursor cursor) {
		super();

		this.owner = owner;
		this.cursor = cursor;
	}

	public final void run() {
		this.owner.contentObserver = new ContentChangeObserver(AppPrefs.getAppContext());

		// Registers only when a cursor was given.
		if (this.owner.contentObserver != null && this.cursor != null) {
			this.cursor.registerContentObserver(this.owner.contentObserver);
		}

		// Keeps the thread, and with it the cursor and its observer, alive after registering,
		// until it is interrupted; then the observer is unregistered and the cursor closed.
		while (true) {
			try {
				sleep(200);
			} catch (InterruptedException e) {
				break;
			}
		}
		if (this.cursor != null) {
			this.cursor.unregisterContentObserver(this.owner.contentObserver);
			this.cursor.close();
		}
	}
}
