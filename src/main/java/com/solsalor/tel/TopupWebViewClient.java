package com.solsalor.tel;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Web view client for errors.
 * @hide
 */
final class TopupWebViewClient extends WebViewClient {
	final TopupActivity activity;
	private final Activity host;

	/**
	 * Creates client for screen.
	 * @param owner activity with screen.
	 */
	TopupWebViewClient(TopupActivity owner, Activity host) {
		super();
		activity = owner;
		this.host = host;
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
	 */
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Shows only a short toast with the WebView error description. The page and its URL are
		// left unchanged.
		Toast.makeText(host, "Oh no! " + description, Toast.LENGTH_SHORT).show();
	}
}
