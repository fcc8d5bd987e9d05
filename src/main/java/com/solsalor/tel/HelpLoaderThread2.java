package com.solsalor.tel;

/**
 * Hides the price list's loading dialog once help is on its way.
 */
final class HelpLoaderThread2 extends Thread {
	final PricelistActivity activity;

	HelpLoaderThread2(final PricelistActivity owner) {
		super();

		this.activity = owner;
	}

	public final void run() {
		this.activity.loadingDialog.dismiss();
	}
}
