/*
 * Watches the invoice page's load progress and dismisses InvoiceActivity's loadingDialog when
 * progress reaches 100, so loadingDialog must be set before the page loads.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hides the invoice screen's loading dialog when the page has loaded.
 */
final class InvoiceChromeClient extends WebChromeClient {
	final InvoiceActivity activity;
	private final Activity host;

	InvoiceChromeClient(final InvoiceActivity owner, final Activity host) {
		super();
		this.activity = owner;
		this.host = host;
	}

	public final void onProgressChanged(final WebView view, final int progress) {
		if (progress == 100) {
			this.activity.loadingDialog.dismiss();
		}
	}
}
