/*
 * Shows an indeterminate progress dialog with the loading text in white on the owner's host
 * activity and stores it in that activity's progressDialog field.
 */
package com.solsalor.tel;

import android.app.ProgressDialog;
import android.text.Html;

final class ShowProgressTask implements Runnable
{
	final CodeVerificationThread owner;

	ShowProgressTask(final CodeVerificationThread owner) {
		super();
		
		this.owner = owner;
	}

	public final void run() {
		// No dialog is shown while the activity is finishing.
		if (!this.owner.host.activity.isFinishing()) {
			this.owner.host.activity.progressDialog = ProgressDialog.show(this.owner.host.activity, "", Html.fromHtml("<font color=\"#FFFFFF\">" + this.owner.host.activity.getResources().getString(R.string.progress_loading_text) + "</font>"), true);
		}
	}
}
