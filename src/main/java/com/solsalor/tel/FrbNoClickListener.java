/*
 * Handles the negative button of the call-routing question and mirrors FrbYesClickListener. When
 * callFrbFlag is set the question offered the service, so No dials directly; otherwise No routes
 * through the service with the dial-in and rate. Both buttons use FrbYesClickListener's static
 * helpers, so calls are placed the same way.
 */
package com.solsalor.tel;

import android.content.DialogInterface;

/**
 * No to the question of confirmFrbCall: directly when it asked about the service, else through
 * the service.
 */
final class FrbNoClickListener implements DialogInterface.OnClickListener {
	final CallWaitActivity activity;
	final String number;
	final boolean callFrbFlag;
	final String dialin;
	final double callRate;

	/**
	 * The constructor takes number before dialin, the reverse of FrbYesClickListener's order.
	 */
	FrbNoClickListener(final CallWaitActivity activity, final String number, final boolean callFrbFlag,
			final String dialin, final double callRate) {
		super();

		this.activity = activity;
		this.number = number;
		this.callFrbFlag = callFrbFlag;
		this.dialin = dialin;
		this.callRate = callRate;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		if (this.callFrbFlag)
			FrbYesClickListener.callDirect(this.activity, this.number);
		else
			FrbYesClickListener.callThroughService(this.activity, this.dialin, this.number, this.callRate);
	}
}
