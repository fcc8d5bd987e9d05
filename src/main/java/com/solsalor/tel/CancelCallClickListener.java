/*
 * Clears both interception flags in AppPrefs before it closes the dialog and the screen.
 */
package com.solsalor.tel;

import android.content.DialogInterface;

/**
 * Cancel: no call is placed, so the next outgoing call is intercepted again; the screen closes.
 */
final class CancelCallClickListener implements DialogInterface.OnClickListener {
	final CallWaitActivity activity;

	CancelCallClickListener(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		this.activity.prefs.putBoolean("bInterceptDone", false);
		this.activity.prefs.putBoolean("bAddCallLog", false);
		dialog.dismiss();
		this.activity.finish();
	}
}
