/*
 * Hands billing answers to the recharge screen's handler. A supported answer posts this object
 * itself, and its run enables the three amount buttons and the buy button. Each purchase state
 * change posts a PurchaseStateToast with the paid or unpaid text, formatted with the product id.
 */
package com.solsalor.tel;

import android.os.Handler;

/**
 * Receives the billing client's answers for the recharge screen and hands them to its UI thread:
 * the amount and buy buttons are enabled once billing is supported, and each purchase's state is
 * reported to the user.
 */
final class PurchaseObserver implements Runnable {
	final Recharge activity;
	private final Handler handler;

	PurchaseObserver(final Recharge owner, final Handler handler) {
		super();

		this.activity = owner;
		this.handler = handler;
	}

	void onBillingSupported(final boolean supported) {
		// An unsupported answer posts nothing, so the buttons keep whatever state the screen gave
		// them.
		if (supported) {
			this.handler.post(this);
		}
	}

	void onPurchaseStateChange(final String productId, final boolean paid) {
		this.handler.post(new PurchaseStateToast(this.activity, this.activity.getString(
				paid ? R.string.billing_paid : R.string.billing_unpaid, productId)));
	}

	/**
	 * Enables the amount and buy buttons.
	 */
	public final void run() {
		this.activity.button20.setEnabled(true);
		this.activity.button50.setEnabled(true);
		this.activity.button100.setEnabled(true);
		this.activity.buyButton.setEnabled(true);
	}
}
