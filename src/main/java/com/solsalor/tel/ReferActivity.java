/*
 * A web-view screen for the referral page. onCreate sets the layout, stores this class's name
 * under "page" in the preferences and sets pageUrl.
 */
package com.solsalor.tel;

import android.os.Bundle;
import android.view.View;

/**
 * Refer a friend: the portal's page, opened as a screen of its own.
 */
public class ReferActivity extends FRBActivityGroupWithWebView {

	public void callBack(final View v) {
		onBackPressed();
	}

	/**
	 * Closes this screen, then returns to the "more" tab.
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		setContentView(R.layout.refer);
		appPrefs.putString("page", "ReferActivity.class");
		pageUrl = "https://portal.example/app/refer1.html";
		// Called last, so the layout and pageUrl are already set when the superclass's onCreate
		// runs.
		super.onCreate(savedInstanceState);
	}
}
