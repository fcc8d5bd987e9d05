/*
 * Provides a standalone price-list screen in a WebView. If the stored network flag says the
 * network is up, it loads the portal page with the stored token and a language flag and shows a
 * spinner. Otherwise it shows a toast and opens the dashboard. The WebView's chrome and page
 * clients receive this activity. The menu's exit item clears the WebView cache and ends the
 * process. The help item shows a spinner, starts PricelistHelpLoadThread and opens the help
 * screen. Pressing back clears the cache, finishes this activity and returns to the dashboard.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.Locale;

public class PricelistActivity extends Activity {

	/**
	 * Holds the spinner shown for the page load, or the one shown when help is chosen, whichever
	 * was shown last.
	 */
	ProgressDialog loadingDialog = null;
	final Activity activity = this;
	/**
	 * This is created when the activity object is constructed, before onCreate runs.
	 */
	AppPrefs settings = AppPrefs.getInstance(getBaseContext());

	// Utility Method for opening an Activity
	public final void openActivity(final Class<?> activityClass) {
		try {

			final Intent i = new Intent(this, activityClass);

			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

			startActivity(i);
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {
		WebView webview = (WebView) findViewById(R.id.webview);
		
		webview.clearCache(true);
		
		// finish() closes this screen before the dashboard opens, so back from the dashboard does
		// not return here.
		finish();
		openActivity(DashboardScreen.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The layout is inflated through the parent activity's context, so this activity needs a
		// parent.
		final View layout = LayoutInflater.from(getParent()).inflate(
				R.layout.recharge, null);
		setContentView(layout);

		settings.putString("page", "PricelistActivity.class");

		final String token = settings.getString("token", "DEFAULT_TOKEN_PLACEHOLDER");

		final WebView webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebChromeClient(new PricelistChromeClient(this));
		webview.setWebViewClient(new PricelistWebClient(this));
		String url = null;
		String LanguageClue = "0";
		
		
		// A German locale gives L=0 and any other language gives L=1.
		if(Locale.getDefault().getLanguage().equalsIgnoreCase("de"))
		{
			LanguageClue = "0";
		}
		else
		{
			LanguageClue = "1";
		}
		
		final SharedPreferences prefs = getSharedPreferences("prefs.dc",
				Context.MODE_PRIVATE);
		// The flag defaults to down, so nothing loads until NetworkReceiver has written the flag.
		final boolean isNetworkDown = prefs.getBoolean("isNetworkDown", true);
		if (!isNetworkDown) {
			webview.clearCache(true);
			url = "https://portal.example/app/preisliste.html?token=" + token + "&L=" + LanguageClue
					+ "";
			webview.loadUrl(url);


			loadingDialog = ProgressDialog.show(this, getResources().getString(
					R.string.progress_loading_web), getResources().getString(
					R.string.progress_loading_text), true);

		} else { // no connection

			final Context context = getBaseContext();
			final Toast toast = Toast.makeText(context, getResources()
					.getString(R.string.no_internet_pricelist),
					Toast.LENGTH_LONG);
			toast.show();

			// This activity is not finished here; the dashboard opens on top of it.
			openActivity(DashboardScreen.class);
		}

		webview.bringToFront();

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.calleridmenu, menu);

		return (super.onCreateOptionsMenu(menu));

	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		final int itemId = item.getItemId();
		boolean res = false;

		if (itemId == R.id.menu_exits) {
			
			WebView webview = (WebView)
					findViewById(R.id.webview);
			
			for(int j = 0; j <= 3000; j++){
				webview.clearCache(true);
			}
			
			System.exit(0);
			res = true;

		}

		if (itemId == R.id.menu_help) {
			settings.putString("page", "PricelistActivity.class");
			// The spinner is shown before the help loader thread starts, and the help screen opens
			// right away without waiting for that thread.
			loadingDialog = ProgressDialog.show(this, "", getResources()
					.getString(R.string.progress_loading_text), true);
			new PricelistHelpLoadThread(this).start();
			openActivity(HelpActivity.class);
			res = true;
		}
		else {
			res = super.onOptionsItemSelected(item);	
		}
		
		return (res);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
