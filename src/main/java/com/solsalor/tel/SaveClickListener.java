/*
 * A click handler that builds a StartActivity intent from the base context and shows it as the
 * "SET" child of the provider picker's activity group. It saves nothing itself.
 */
package com.solsalor.tel;

import android.content.Intent;
import android.view.View;

/**
 * Save on the provider picker: the toggles are stored already, so it shows the settings again with
 * the chosen providers listed.
 */
final class SaveClickListener implements View.OnClickListener {
	final MobileProviderActivity activity;

	SaveClickListener(final MobileProviderActivity activity) {
		super();

		this.activity = activity;
	}

	public final void onClick(final View v) {
		this.activity.showChildActivity("SET", new Intent(this.activity.getBaseContext(), StartActivity.class));
	}
}
