package com.solsalor.tel;

/**
 * Stand-in for the store billing library's hand-over of its answers to the one registered
 * purchase observer.
 */
final class ObserverRegistry {
	private static PurchaseObserver observer;

	private ObserverRegistry() {
		super();
	}

	static void register(final PurchaseObserver purchaseObserver) {
		observer = purchaseObserver;
	}

	static void unregister() {
		observer = null;
	}

	static void billingSupported(final boolean supported) {
		if (observer != null) {
			observer.onBillingSupported(supported);
		}
	}

	static void purchaseStateChanged(final String productId, final boolean paid) {
		if (observer != null) {
			observer.onPurchaseStateChange(productId, paid);
		}
	}
}
