/*
 * Adds no behaviour: a distinct subclass type with the same create-and-show run as ShowDialogTask.
 */
package com.solsalor.tel;

import android.app.AlertDialog;

/**
 * Shows the service-or-direct question on the UI thread, as ShowDialogTask shows the call dialog.
 */
final class ShowFrbDialogTask extends ShowDialogTask {

	ShowFrbDialogTask(final CallWaitActivity activity, final AlertDialog.Builder builder) {
		super(activity, builder);
	}
}
