/*
 * Shows a static page from pageLayout, which subclasses replace in their constructor before
 * onCreate reads it. callBack, a button handler, returns to TabBarBrowser on the "more" tab.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * General terms and conditions, kept in the app.
 */
public class GtcActivity extends Activity {
	/**
	 * The page's layout; FAQActivity and ContactusActivity set their own.
	 */
	protected int pageLayout = R.layout.gtc;

	/**
	 * Returns to the tab browser with the "more" tab selected.
	 */
	public void callBack(final View v) {
		final Intent intent = new Intent(getBaseContext(), TabBarBrowser.class);
		intent.putExtra("tab", "more");
		startActivity(intent);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(pageLayout);
	}
}
