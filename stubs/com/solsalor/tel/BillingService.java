package com.solsalor.tel;

import android.content.Context;

/**
 * Stand-in for the store's in-app billing client (no store app on this host). It connects while
 * the store counts as installed, says billing is supported, and answers every purchase request
 * unpaid. A purchase turns paid only through {@link #pay()}, which only a test calls.
 */
public class BillingService {
	/**
	 * Whether the store app counts as installed; a test may clear it.
	 */
	static boolean storeInstalled = true;
	/**
	 * The last purchase request the store received.
	 */
	static String requestedProductId;
	static String requestedPayload;
	private Context context;
	private boolean connected;

	public void attach(final Context context) {
		this.context = context;
	}

	/**
	 * Binds to the store; false when there is none. Once bound, the store answers whether
	 * billing is supported.
	 */
	public boolean connect() {
		this.connected = this.context != null && storeInstalled;
		if (this.connected) {
			ObserverRegistry.billingSupported(true);
		}
		return this.connected;
	}

	public void dispose() {
		this.connected = false;
		this.context = null;
	}

	/**
	 * Sends a purchase request; false when not connected. The store's answer: unpaid.
	 */
	public boolean requestPurchase(final String productId, final String payload) {
		if (!this.connected) {
			return false;
		}
		requestedProductId = productId;
		requestedPayload = payload;
		ObserverRegistry.purchaseStateChanged(productId, false);
		return true;
	}

	/**
	 * Test only: the buyer pays the last requested purchase.
	 */
	static void pay() {
		if (requestedProductId != null) {
			ObserverRegistry.purchaseStateChanged(requestedProductId, true);
		}
	}
}
