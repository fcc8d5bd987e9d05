/*
 * Runs the activity's routeCall on its own thread. A RuntimeException from routing is caught and
 * turned into the no-network notice instead of ending the thread silently.
 */
package com.solsalor.tel;

/**
 * Routes the intercepted call off the UI thread.
 */
final class RouteCallThread extends Thread {
	final CallWaitActivity activity;

	RouteCallThread(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		try {
			this.activity.routeCall();
		} catch (RuntimeException e) {
			// A call whose routing fails is not connected; the user may try again.
			e.printStackTrace();
			this.activity.showNoNetwork();
		}
	}
}
