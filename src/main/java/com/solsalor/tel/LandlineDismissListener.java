/*
 * Dialog button handler for RegisterPreferenceActivity. It ignores which button was pressed, so
 * any button it is set on writes the flag and closes the dialog.
 */
package com.solsalor.tel;

import android.content.DialogInterface;

final class LandlineDismissListener implements DialogInterface.OnClickListener {

	final RegisterPreferenceActivity activity;

	LandlineDismissListener(final RegisterPreferenceActivity activity) {
		super();

		this.activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		// The user has read the landline notice: landline routing is stored as off.
		this.activity.prefs.putBoolean("bLandline", false);
		dialog.dismiss();
	}
}
