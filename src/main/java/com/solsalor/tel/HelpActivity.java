/*
 * Loads the help URL from resources with JavaScript on, filling its %lang% and %region% from the
 * default locale. Back goes to DashboardScreen with the stored "page" as its extra, so the
 * dashboard reopens that screen, and then this activity finishes.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.Locale;

/**
 * Shows the help page; back returns to the screen named in "page".
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		// Placeholders as in Recharge: the default locale in lower case, "de_DE" gives "de_de".
		final Locale current = Locale.getDefault();
		final String url = getString(R.string.help_url)
				.replace("%lang%", current.getLanguage().toLowerCase())
				.replace("%region%", current.getCountry().toLowerCase());

		final WebView webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		final Intent intent = new Intent(this, DashboardScreen.class);
		intent.putExtra("page", AppPrefs.getInstance(this).getString("page", null));
		// NO_HISTORY keeps the dashboard started here off the back stack once the user leaves it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
		finish();
	}
}
