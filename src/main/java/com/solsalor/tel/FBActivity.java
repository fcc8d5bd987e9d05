/*
 * Shows a share dialog for a fixed link and reacts to its outcome. onCreate builds the dialog URL
 * with the app id from resources and opens an FbDialog with this activity as its listener.
 * Whichever of the four callbacks fires goes through showResult, which shows a toast and then
 * opens TabBarBrowser on the "more" tab. callBack also serves as a button handler, so it ignores
 * its view argument.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.facebook.a.DialogError;
import com.facebook.a.DialogListener;
import com.facebook.a.FacebookError;
import com.facebook.a.FbDialog;

/**
 * Social page: opens the network's share dialog; its outcome is shown, then the "more" tab again.
 */
public class FBActivity extends Activity implements DialogListener {

	public void callBack(final View v) {
		final Intent intent = new Intent(getBaseContext(), TabBarBrowser.class);
		intent.putExtra("tab", "more");
		startActivity(intent);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fb);

		// appendQueryParameter encodes each value, so the redirect and link URLs go into the query
		// escaped.
		final String url = Uri.parse("https://m.facebook.com/dialog/feed").buildUpon()
				.appendQueryParameter("app_id", getString(R.string.fb_app_id))
				.appendQueryParameter("display", "touch")
				.appendQueryParameter("redirect_uri", "fbconnect://success")
				.appendQueryParameter("link", "https://portal.example/")
				.build().toString();
		new FbDialog(this, url, this).show();
	}

	/**
	 * Shows the dialog's outcome and returns to the "more" tab.
	 */
	private void showResult(final String text) {
		Toast.makeText(getBaseContext(), text, Toast.LENGTH_LONG).show();
		callBack(null);
	}

	/** Cancelled. */
	public void onCancel() {
		showResult(getString(R.string.fb_cancelled));
	}

	/** Shared. */
	public void onComplete(final Bundle values) {
		showResult(getString(R.string.fb_shared));
	}

	/** The page could not be loaded. */
	public void onError(final DialogError error) {
		// The error message fills the format argument of fb_error.
		showResult(getString(R.string.fb_error, error.getMessage()));
	}

	/** The network answered with an error. */
	public void onFacebookError(final FacebookError error) {
		showResult(getString(R.string.fb_error, error.getMessage()));
	}
}
