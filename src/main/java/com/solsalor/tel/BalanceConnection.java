/*
 * A screen calls bind to connect and unbind to release. Once connected, this object registers as
 * an observer of the service and starts a fetch. The service later calls update from its fetch
 * thread, and update moves to the UI thread to refresh the balance views.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * Binds a screen to the TokenService, starts a balance refresh and shows the new balance.
 */
final class BalanceConnection implements ServiceConnection, Observer {
	final Activity activity;

	BalanceConnection(final Activity activity) {
		super();

		this.activity = activity;
	}

	static BalanceConnection bind(final Activity activity) {
		final BalanceConnection connection = new BalanceConnection(activity);

		// BIND_AUTO_CREATE creates the service if it is not running, and onServiceConnected
		// arrives later, so the fetch does not start inside bind.
		activity.bindService(new Intent(activity, TokenService.class), connection, Context.BIND_AUTO_CREATE);

		return connection;
	}

	static void unbind(final Activity activity, final BalanceConnection connection) {
		// A null connection is accepted, so a screen that never bound can call this
		// unconditionally.
		if (connection != null) {
			activity.unbindService(connection);
		}
	}

	public final void onServiceConnected(final ComponentName name, final IBinder binder) {
		final TokenService service = ((TokenServiceBinder) binder).getService();

		service.addTokenObserver(this);
		service.startTokenFetch();
	}

	public final void onServiceDisconnected(final ComponentName name) {
	}

	/**
	 * Called by the fetch thread with the user data, or null when the fetch failed (then only the progress
	 * bars are hidden).
	 */
	public final void update(final Observable observable, final Object details) {
		// details is read as a HashMap with a "credit" entry. A missing entry gives null, which
		// updateBalanceViews handles the same way as a failed fetch.
		final String credit = details == null ? null : (String) ((HashMap) details).get("credit");

		activity.runOnUiThread(new Runnable() {
			public void run() {
				ApiUtils.updateBalanceViews(credit, activity);
			}
		});
	}
}
