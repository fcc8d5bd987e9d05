/*
 * Holds a request for a cellular network with internet capability for thirty seconds, then
 * releases it. run blocks its thread for the whole wait, so it belongs on a worker thread, not the
 * UI thread.
 */
package com.solsalor.tel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

/**
 * Keeps the mobile data network requested while a dial-in call is set up, so a call placed over
 * data (a SIP client) has it.
 */
final class NetworkKeepAliveTask implements Runnable {
	/**
	 * How long the mobile network is held.
	 */
	static final long KEEP_ALIVE_MILLIS = 30000;

	final CallWaitActivity activity;

	NetworkKeepAliveTask(final CallWaitActivity activity) {
		super();

		this.activity = activity;
	}

	public final void run() {
		ConnectivityManager cm = (ConnectivityManager) this.activity.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// An empty callback is enough: the open request keeps the network up, and nothing here
		// reacts to the network arriving or being lost.
		ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback();

		cm.requestNetwork(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
				.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), callback);
		try {
			// An interrupt only ends the wait early; the callback is still unregistered below, so
			// the request never outlives run.
			Thread.sleep(KEEP_ALIVE_MILLIS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		cm.unregisterNetworkCallback(callback);
	}
}
