/*
 * A thread whose run only dismisses the price-list activity's loading dialog.
 */
package com.solsalor.tel;

/**
 * Hides the price list's loading dialog once help is on its way.
 */
final class PricelistHelpLoadThread extends Thread {
	final PricelistActivity activity;

	PricelistHelpLoadThread(final PricelistActivity owner) {
		super();

		this.activity = owner;
	}

	public final void run() {
		this.activity.loadingDialog.dismiss();
	}
}
