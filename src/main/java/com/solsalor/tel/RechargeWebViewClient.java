/*
 * Reports each WebView load error of the recharge page as a short toast showing the error
 * description. The code and failing URL are not shown, and loading is otherwise left to
 * WebViewClient's defaults.
 */
package com.solsalor.tel;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Shows the web recharge page's load errors.
 */
final class RechargeWebViewClient extends WebViewClient {
	final RechargeActivity activity;

	RechargeWebViewClient(final RechargeActivity owner) {
		super();
		this.activity = owner;
	}

	public final void onReceivedError(final WebView view, final int errorCode,
			final String description, final String failingUrl) {
		Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
	}
}
