/*
 * Base for the portal pages. After the group's setup it enables JavaScript for R.id.webview and
 * keeps navigation inside it. Unless isNetworkDown reports no connection, it then loads pageUrl
 * with the token and language appended. Subclasses set pageUrl, and reloadPage when needed, before
 * super.onCreate.
 */
package com.solsalor.tel;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Base of the portal pages of the more tab: shows pageUrl with the token and language in R.id.webview.
 */
public class FRBActivityGroupWithWebView extends FRBActivityGroup {
	/**
	 * Set by a screen before super.onCreate.
	 */
	String pageUrl;
	/**
	 * True after a call: the page is fetched again rather than taken from the cache.
	 */
	boolean reloadPage = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final WebView webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links inside this view instead of handing them to a
		// browser.
		webview.setWebViewClient(new WebViewClient());

		// Defaults to true, so a missing flag counts as no connection.
		if (appPrefs.getBoolean("isNetworkDown", true)) {
			Toast.makeText(getBaseContext(), R.string.toast_no_internet_conn, Toast.LENGTH_LONG).show();
			return;
		}

		if (reloadPage) {
			webview.clearCache(true);
		}

		// pageUrl must not carry a query of its own, since "?token=" is appended; for example
		// ".../invoices" with token abc and language de becomes ".../invoices?token=abc&L=de".
		webview.loadUrl(pageUrl + "?token=" + appPrefs.getString("token", "") + "&L=" + ApiUtils.getLanguageCode());
	}

	/**
	 * Returns to the tab browser with the "more" tab selected.
	 */
	@Override
	public void onBackPressed() {
		final Intent intent = new Intent(getBaseContext(), TabBarBrowser.class);
		intent.putExtra("tab", "more");
		startActivity(intent);
	}
}
