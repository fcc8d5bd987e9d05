/*
 * Loads the account recharge page into a WebView, passing the stored token, caller id and a
 * language flag in the query string, when the stored network flag says the connection is up.
 * Otherwise it shows a toast and opens DashboardScreen. Back navigation walks the WebView history
 * first and leaves for the dashboard only when there is none. The options menu can end the process
 * or open the help screen.
 */
package com.solsalor.tel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.Locale;

public class RechargeActivity extends Activity {

	ProgressDialog progressDialog = null;

	final Activity activity = this;

	public void back_click(View v) {
		finish();
		WebView mWebView = (WebView) findViewById(R.id.webview);

		// With page history, this steps back inside the WebView; with none, it opens
		// DashboardScreen without keeping it in the back stack.
		if (mWebView.canGoBack()) {
			finish();
			mWebView.goBack();
		} else {
			finish();
			Intent intent = new Intent(getBaseContext(), DashboardScreen.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		}

	}

	public void onBackPressed() {
		WebView mWebView = (WebView) findViewById(R.id.webview);

		// Back steps through the web page history first. When none is left, it opens
		// DashboardScreen with FLAG_ACTIVITY_NO_HISTORY and finishes this screen.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			WebView mWebView1 = (WebView) findViewById(R.id.webview);
			if (mWebView1.canGoBack()) {
				mWebView1.goBack();
			} else {
				this.finish();
				Intent intent = new Intent(getBaseContext(), DashboardScreen.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
				this.finish();

			}
		}

	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The no-title window feature must be requested before setContentView.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharges);

		SharedPreferences prefs = getSharedPreferences("prefs.dc", Context.MODE_PRIVATE);

		// Token and caller id come from the "prefs.dc" preferences that the other screens also
		// use; a missing caller id becomes an empty string.
		String token = prefs.getString("token", "YOUR_DEFAULT_TOKEN");
		WebView mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(new RechargeChromeClient(RechargeActivity.this));
		mWebView.setWebViewClient(new RechargeWebViewClient(RechargeActivity.this));
		String loginurl;
		String language = Locale.getDefault().getLanguage();
		String lang;
		// The page takes a numeric language flag: L=0 for German and L=1 for any other language,
		// so "fr" gives L=1.
		if (language.equalsIgnoreCase("de")) {
			lang = "0";
		} else {
			lang = "1";
		}

		String callerid = prefs.getString("callerid", "");
		// The flag defaults to true, so if it was never stored the page is not loaded and the
		// offline branch runs.
		boolean	isNetworkDown = getSharedPreferences("prefs.dc", Context.MODE_PRIVATE)
				.getBoolean("isNetworkDown", true);
		if (!isNetworkDown) {

		loginurl = "https://login.callservice.example/app/konto-aufladen.html?token=" + token + "&L=" + lang+"&callerid="+callerid;

		mWebView.loadUrl(loginurl);

		// The progress dialog is indeterminate (last argument true) and is kept in progressDialog
		// once loadUrl has started.
		progressDialog = ProgressDialog.show(RechargeActivity.this, getResources().getString(R.string.progress_loading_web), getResources().getString(R.string.progress_loading_text), true);

		} else {
			// Offline branch: this activity is not finished here; DashboardScreen is only started
			// on top of it.
			Toast.makeText(getBaseContext(), "Sie brauchen eine Internetverbindung um fortzufahren.", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(RechargeActivity.this, DashboardScreen.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);

		}
		mWebView.bringToFront();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.calleridmenu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		// Help stores this screen's class name under "page" with a synchronous commit, then shows
		// a spinner, starts HelpLoadThread and opens HelpActivity. Both handled items return true.
		if (itemId == R.id.menu_exits) {
			System.exit(0);
		}else if (itemId == R.id.menu_help) {
			finish();
			final SharedPreferences.Editor prefsw = getSharedPreferences("prefs.dc", Context.MODE_PRIVATE).edit();
			prefsw.putString("page", "RechargeActivity.class");
			prefsw.commit();

			progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_loading_text), true);
			(new HelpLoadThread(this)).start();
			Intent intentt = new Intent(getApplicationContext(), HelpActivity.class);
			intentt.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intentt);

		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;

	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
