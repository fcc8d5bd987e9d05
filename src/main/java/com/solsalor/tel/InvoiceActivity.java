/*
 * Shows invoices in a WebView loaded from a portal page whose query carries the stored token and a
 * language flag. If the stored network flag says the network is down, it shows a toast and returns
 * to the dashboard instead. The WebView's download, chrome and page clients each receive this
 * activity, and showDownloadResult reports a finished download back on the UI thread. Dialog id 0
 * builds the horizontal progress dialog kept in downloadDialog. Pressing back clears the WebView
 * cache and opens the dashboard.
 */
package com.solsalor.tel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.Locale;

public class InvoiceActivity extends FRBActivity{
	
	/**
	 * Spinner shown while the page loads; it stays null when the network is flagged down.
	 */
	ProgressDialog loadingDialog = null;
	/**
	 * Set only when onCreateDialog handles id 0, and null until then.
	 */
	ProgressDialog downloadDialog;
	
	// Shows the outcome of a download on the UI thread; a null path means the download failed
	static void showDownloadResult(final InvoiceActivity activity, final String path, final String fileName) {
		// Every literal {FILE} in the success text becomes the file name, taken as plain text.
		final String message = path == null ? activity.getString(R.string.download_failure)
				: activity.getString(R.string.download_success).replace("{FILE}", fileName);
		// runOnUiThread posts the toast when called from another thread and runs it at once when
		// already on the UI thread.
		activity.runOnUiThread(new DownloadMessageRunnable(activity, message));
	}
	
	// Utility Method for opening an Activity
	public final void openActivity(final Class<?> activityClass) {
		try {
			final Intent i = new Intent(this, activityClass);

			// NO_HISTORY keeps the opened activity off the back stack once the user leaves it.
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

			startActivity(i);
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onBackPressed(){
		WebView webview = (WebView) findViewById(R.id.webview);
		
		webview.clearCache(true);
		
		openActivity(DashboardScreen.class);
	}
	
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

		// The layout is inflated through the parent activity's context, so this screen has to be
		// started as a child of an activity group.
		final View layout = LayoutInflater.from(getParent()).inflate(R.layout.recharge, null);
		setContentView(layout);
		
		prefs.putString("page", "InvoiceActivity.class");	
		
		// Without a stored token, the placeholder default is the value sent in the URL.
		final String token = prefs.getString("token", "DEFAULT_TOKEN_PLACEHOLDER");
		
		final WebView webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setDownloadListener(new InvoiceDownloadListener (InvoiceActivity.this));
		webview.setWebChromeClient(new InvoiceChromeClient(InvoiceActivity.this, this));
		webview.setWebViewClient(new InvoiceWebClient(InvoiceActivity.this, this));
		String url = null;
		String LanguageClue = "0";
	
		// Only a German locale gives 0; any other language gives 1, so an English device loads the
		// page with L=1.
		if(Locale.getDefault().getLanguage().equalsIgnoreCase("de"))
		{
			LanguageClue = "0";
		}
		else
		{
			LanguageClue = "1";
		}
		
		// The flag defaults to down, so the page is not loaded until NetworkReceiver has recorded
		// connectivity.
		final boolean isNetworkDown = prefs.getBoolean("isNetworkDown",
				true);
		
		if (!isNetworkDown) {
			// Clearing the cache first makes the invoice page come from the network, not from an
			// earlier copy.
			webview.clearCache(true);
			url =  "https://portal.example/app/rechnungen.html?token=" + token + "&L=" + LanguageClue ;
			webview.loadUrl(url);
	
			loadingDialog = ProgressDialog.show(this, getResources().getString(R.string.progress_loading_web),getResources().getString(R.string.progress_loading_text),true);

		} else { // no connection
			
			final Context context = getBaseContext();
			final Toast toast = Toast.makeText(context, getResources().getString(R.string.no_internet_invoice), Toast.LENGTH_LONG);
			toast.show();
			
			// finish() comes first so this screen closes instead of staying under the dashboard.
			finish();
			openActivity(DashboardScreen.class);
		}

		webview.bringToFront();

	}
	
	@Override
    protected Dialog onCreateDialog(int id) {
	
		Dialog dialog;
		switch(id) {
		// Id 0 is the only id handled; any other id returns null, so no dialog is shown.
		case 0:
			
			downloadDialog = new ProgressDialog(this);
			downloadDialog.setMessage(this.getString(R.string.downloadstart));
			downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			downloadDialog.setCancelable(false);
			// The dialog is shown here, before it is returned to the framework.
			downloadDialog.show();
					
			dialog = downloadDialog;
		
			break;
		default:
			dialog = null;
		}
		return dialog;
    }

	@Override
	public void onResume() {
		super.onResume();
	}

}
