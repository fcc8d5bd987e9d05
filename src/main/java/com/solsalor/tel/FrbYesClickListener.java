/*
 * Handles the positive button of the call-routing question: with callFrbFlag set it routes the
 * call through the service, otherwise it dials the number itself. Its two static helpers are
 * shared with FrbNoClickListener and end in CallWaitActivity.placeCall or dialNumber.
 */
package com.solsalor.tel;

import android.content.DialogInterface;

/**
 * Yes to the question of confirmFrbCall: through the service when it asked about the service,
 * else directly.
 */
final class FrbYesClickListener implements DialogInterface.OnClickListener {
	final CallWaitActivity activity;
	final String dialin;
	final String number;
	final boolean callFrbFlag;
	final double callRate;

	FrbYesClickListener(final CallWaitActivity activity, final String dialin, final String number,
			final boolean callFrbFlag, final double callRate) {
		super();

		this.activity = activity;
		this.dialin = dialin;
		this.number = number;
		this.callFrbFlag = callFrbFlag;
		this.callRate = callRate;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		if (this.callFrbFlag)
			callThroughService(this.activity, this.dialin, this.number, this.callRate);
		else
			callDirect(this.activity, this.number);
	}

	/**
	 * The fallback dial-in with the number after it, or the callback when there is no dial-in.
	 */
	static void callThroughService(final CallWaitActivity activity, final String dialin, final String number,
			final double callRate) {
		// The two commas are pauses between the dial-in and the number, and # follows the number;
		// dial-in 0800 and number 4912 give "tel:0800,,4912#". With no dial-in, the call becomes a
		// callback using the stored callerid, and no tel URI is passed.
		if (dialin != null && !dialin.equals(""))
			activity.placeCall("fallback", "tel:" + dialin + ",," + number + "#", null, number, Double.valueOf(callRate));
		else
			activity.placeCall("callback", null, activity.prefs.getString("callerid", ""), number, Double.valueOf(callRate));
	}

	/**
	 * The number itself, without the service.
	 */
	static void callDirect(final CallWaitActivity activity, final String number) {
		// bDirect is stored in the preferences as well as set on the activity, so the value
		// outlives this screen.
		activity.prefs.putBoolean("bDirect", true);
		activity.directCall = true;
		activity.dialNumber("tel:" + number);
	}
}
