/*
 * Base for the tab screens. On create it either binds a BalanceConnection, when a subclass set
 * creditChangePending before super.onCreate, or shows the stored "Balance" at once; onDestroy
 * unbinds whatever was bound. showChildActivity starts a child through the group's
 * LocalActivityManager and makes the child's window the group's content.
 */
package com.solsalor.tel;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the tab screens, which show their child screens inside themselves.
 */
public class FRBActivityGroup extends ActivityGroup {
	/**
	 * Tag of the tab shown last, kept by TabBarBrowser.
	 */
	static String currentTabTag;
	protected AppPrefs appPrefs = AppPrefs.getInstance(this);
	/**
	 * Set by a screen before super.onCreate when the balance is to be loaded again.
	 */
	boolean creditChangePending = false;
	BalanceConnection balanceConnection;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The flag is read only here, so setting it after super.onCreate has no effect.
		if (creditChangePending) {
			balanceConnection = BalanceConnection.bind(this);
		} else {
			ApiUtils.updateBalanceViews(appPrefs.getString("Balance", null), this);
		}
	}

	@Override
	protected void onDestroy() {
		BalanceConnection.unbind(this, balanceConnection);
		super.onDestroy();
	}

	/**
	 * Shows a child activity in place of this group's content.
	 */
	public void showChildActivity(final String activityId, final Intent intent) {
		final Window window = getLocalActivityManager().startActivity(activityId,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

		setContentView(window.getDecorView());
	}
}
