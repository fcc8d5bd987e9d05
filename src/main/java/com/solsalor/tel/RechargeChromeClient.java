/*
 * Dismisses the web recharge activity's progress dialog once the WebView reports 100 percent;
 * lower values leave it shown throughout loading.
 */
package com.solsalor.tel;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hides the web recharge screen's loading dialog when the page has loaded.
 */
final class RechargeChromeClient extends WebChromeClient {
	final RechargeActivity activity;

	RechargeChromeClient(final RechargeActivity owner) {
		super();
		this.activity = owner;
	}

	public final void onProgressChanged(final WebView view, final int progress) {
		if (progress == 100) {
			this.activity.progressDialog.dismiss();
		}
	}
}
