/*
 * Holds an already formatted message and shows it as a long toast on the recharge activity when
 * run, as PurchaseObserver posts it.
 */
package com.solsalor.tel;

import android.widget.Toast;

/**
 * Tells the user the state of a purchase.
 */
final class PurchaseStateToast implements Runnable {
	final Recharge activity;
	private final String message;

	PurchaseStateToast(final Recharge owner, final String message) {
		super();

		this.activity = owner;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();
	}
}
