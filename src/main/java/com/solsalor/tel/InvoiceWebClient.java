/*
 * Shows each page load error's description as a short toast on host; navigation otherwise follows
 * WebViewClient's defaults, so links stay in the view.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Shows the invoice page's load errors.
 */
final class InvoiceWebClient extends WebViewClient {
	final InvoiceActivity activity;
	private final Activity host;

	InvoiceWebClient(final InvoiceActivity owner, final Activity host) {
		super();
		this.activity = owner;
		this.host = host;
	}

	public final void onReceivedError(final WebView view, final int errorCode,
			final String description, final String failingUrl) {
		Toast.makeText(this.host, description, Toast.LENGTH_SHORT).show();
	}
}
