/*
 * Shows an account top-up page in a WebView with JavaScript on and the cache cleared. Page
 * progress and navigation are handed to TopupProgressChromeClient and TopupWebViewClient. The
 * calleridmenu menu offers two items. Exit clears the cache and ends the process. Help records
 * this page in the preferences, shows a loading dialog that DismissDialogThread receives, and
 * opens HelpActivity.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

public class TopupActivity extends Activity {
	ProgressDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topup);

		WebView wv = (WebView) findViewById(R.id.webview);
		
		wv.clearCache(true);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebChromeClient(new TopupProgressChromeClient(this, TopupActivity.this));
        wv.setWebViewClient(new TopupWebViewClient(this, TopupActivity.this));
        wv.clearCache(true);
        // Loads a fixed top-up page; the two clients set above receive its progress and navigation
        // events.
        wv.loadUrl("https://login.provider.example/de/konto/konto-aufladen.html");
        wv.bringToFront();
 	}
	
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.calleridmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
   
    public boolean onOptionsItemSelected(MenuItem item) {

        int item_id = item.getItemId();

        if (item_id == R.id.menu_exits) {

            WebView wv = (WebView) findViewById(R.id.webview);

            for (int i = 0; i <= 3000; i++)
            {
                wv.clearCache(true);
            }

            // System.exit ends the whole process, not just this activity, so the return below is
            // not reached.
            System.exit(0);

            return true;
        }

        if (item_id == R.id.menu_help) {
        	SharedPreferences.Editor prefEditor = getSharedPreferences("prefs.dc", Context.MODE_PRIVATE).edit();
            // Stores "TopupActivity.class" under "page", the same key StartActivity writes, and
            // commits it before HelpActivity starts.
            prefEditor.putString("page", "TopupActivity.class");
            prefEditor.commit();
        	loadingDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_loading_text), true);
        	new DismissDialogThread(this).start();
    		Intent resultIntent = new Intent(getApplicationContext(), HelpActivity.class);
    		// With NO_HISTORY, HelpActivity is dropped from the back stack once the user leaves
    		// it.
    		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);     
    		startActivity(resultIntent);

            return true;

        }
        
        return super.onOptionsItemSelected(item);
        
    }
}
