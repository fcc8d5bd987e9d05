/*
 * Lets a layout button reuse the activity's own back handling, so both ways out of the picker
 * behave the same.
 */
package com.solsalor.tel;

import android.view.View;

/**
 * Back on the provider picker: the same as the back key, to the "more" tab.
 */
final class BackClickListener implements View.OnClickListener {
	final MobileProviderActivity activity;

	BackClickListener(final MobileProviderActivity activity) {
		super();

		this.activity = activity;
	}

	public final void onClick(final View v) {
		this.activity.onBackPressed();
	}
}
