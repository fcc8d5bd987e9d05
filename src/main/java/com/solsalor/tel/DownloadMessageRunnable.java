/*
 * Runs after an invoice download: closes managed dialog 0, the one InvoiceDownloadListener opened,
 * and shows the message as a long toast. Because it touches views, it must run on the UI thread.
 */
package com.solsalor.tel;

import android.widget.Toast;

/**
 * Closes the download dialog and tells the user how the invoice download went.
 */
final class DownloadMessageRunnable implements Runnable {
	final InvoiceActivity activity;
	private final String message;

	DownloadMessageRunnable(final InvoiceActivity owner, final String message) {
		super();

		this.activity = owner;
		this.message = message;
	}

	public final void run() {
		this.activity.dismissDialog(0);
		Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
	}
}
