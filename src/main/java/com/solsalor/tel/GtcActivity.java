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
		setContentView(R.layout.gtc);
	}
}
