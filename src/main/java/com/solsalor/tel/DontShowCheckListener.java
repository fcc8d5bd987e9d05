/*
 * Writes the check box state into call_no_show_dialog on every change, so unchecking the box
 * stores false again; nothing waits for the dialog to close.
 */
package com.solsalor.tel;

import android.widget.CompoundButton;

/**
 * "Do not show again" of the call dialog: stores call_no_show_dialog.
 */
final class DontShowCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CallWaitActivity activity;

	DontShowCheckListener(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		this.activity.prefs.putBoolean("call_no_show_dialog", isChecked);
	}
}
