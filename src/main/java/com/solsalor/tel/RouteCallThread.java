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
			// Without a mobile network (ApiUtils.isOnline finds none) the call cannot be routed;
			// the user may try again.
			e.printStackTrace();
			this.activity.showNoNetwork();
		}
	}
}
