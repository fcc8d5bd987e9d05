/*
 * Base for single-screen activities. It gives them the shared preferences and, when a subclass
 * sets creditChanged before super.onCreate, binds a BalanceConnection that onDestroy unbinds.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the single screens: the preferences, and a balance refresh after a call.
 */
public class FRBActivity extends Activity {
	protected AppPrefs prefs = AppPrefs.getInstance(this);
	/**
	 * Set by a screen before super.onCreate when the balance is to be loaded again.
	 */
	boolean creditChanged = false;
	BalanceConnection balanceConnection;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (creditChanged) {
			balanceConnection = BalanceConnection.bind(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Runs even when nothing was bound, in which case unbind receives a null connection.
		BalanceConnection.unbind(this, balanceConnection);
		super.onDestroy();
	}
}
