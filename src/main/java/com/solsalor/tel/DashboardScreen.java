/*
 * Opens child screens inside the dashboard through showChildActivity. A button's tag or the "page"
 * extra names the class, and openPage turns that name into a class in the app's package.
 */
package com.solsalor.tel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The dashboard: opens the price list, invoices, web recharge, preferences and top-up inside
 * itself. Those screens come back here; the extra "page" (as stored in prefs.dc) reopens one.
 */
public class DashboardScreen extends FRBActivityGroup {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		final String page = getIntent().getStringExtra("page");
		if (page != null) {
			openPage(page);
		}
	}

	/**
	 * Button handler: the button's tag names the screen, e.g. "PricelistActivity.class".
	 */
	public void openScreen(final View button) {
		openPage((String) button.getTag());
	}

	private void openPage(final String page) {
		// Strips ".class" and prefixes the package name: "PricelistActivity.class" becomes the
		// package name plus ".PricelistActivity", and "PricelistActivity" also serves as the
		// child's id.
		final String name = page.replace(".class", "");
		showChildActivity(name, new Intent().setClassName(this, getPackageName() + "." + name));
	}
}
