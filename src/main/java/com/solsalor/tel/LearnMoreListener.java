/*
 * Opens the URI given at construction with ACTION_VIEW, so the system picks the app that shows it,
 * usually a browser for a web address. Which button was pressed does not matter.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Learn more" in the billing dialogs: opens the help page.
 */
final class LearnMoreListener implements DialogInterface.OnClickListener {
	final Activity activity;
	private final Uri uri;

	LearnMoreListener(final Activity owner, final Uri uri) {
		super();

		this.activity = owner;
		this.uri = uri;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, this.uri));
	}
}
