package com.solsalor.tel;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Web chrome client for progress.
 * @hide
 */
final class TopupProgressChromeClient extends WebChromeClient {
	final TopupActivity activity;
	private final Activity host;

	/**
	 * Creates client for screen.
	 * @param owner activity with screen.
	 */
	TopupProgressChromeClient(TopupActivity owner, Activity host) {
		super();
		activity = owner;
		this.host = host;
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebChromeClient#onProgressChanged(android.webkit.WebView, int)
	 */
	public final void onProgressChanged(WebView view, int progress) {
		// Page progress (0 to 100) is scaled by 100 to the window progress bar's 0 to 10000. For
		// example, 5 becomes 500.
		host.setProgress(progress * 100);
	}
}
