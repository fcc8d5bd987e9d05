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

		// Keeps the thread alive forever after registering. Interrupts are logged and never end
		// the loop.
		while (true) {
			try {
				sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
