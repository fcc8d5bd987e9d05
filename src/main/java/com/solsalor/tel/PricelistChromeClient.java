/*
 * Dismisses the price-list activity's loading dialog only when the WebView reports 100 percent;
 * lower progress values leave it showing.
 */
package com.solsalor.tel;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hides the price list's loading dialog when the page has loaded.
 */
final class PricelistChromeClient extends WebChromeClient {
	final PricelistActivity activity;

	PricelistChromeClient(final PricelistActivity owner) {
		super();
		this.activity = owner;
	}

	public final void onProgressChanged(final WebView view, final int progress) {
		if (progress == 100) {
			this.activity.loadingDialog.dismiss();
		}
	}
}
