/*
 * Its run only dismisses RechargeActivity's progressDialog, which must already be set by then.
 */
package com.solsalor.tel;

/**
 * Hides the web recharge screen's loading dialog once help is on its way.
 */
final class HelpLoadThread extends Thread {
	final RechargeActivity activity;

	HelpLoadThread(final RechargeActivity owner) {
		super();

		this.activity = owner;
	}

	public final void run() {
		this.activity.progressDialog.dismiss();
	}
}
