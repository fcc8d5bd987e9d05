/*
 * Holds the values fixed when the call dialog was built, so the click needs no lookup. In callback
 * mode the caller id and dialled number go to startCallbackCall, and in any other mode the dial-in
 * is dialled directly.
 */
package com.solsalor.tel;

import android.content.DialogInterface;

/**
 * OK of the call dialog: dials the dial-in, or asks for the callback in callback mode.
 */
final class ConfirmCallClickListener implements DialogInterface.OnClickListener {
	final CallWaitActivity activity;
	final String callMode;
	final String dialin;
	final String callerID;
	final String number;

	ConfirmCallClickListener(final CallWaitActivity activity, final String callMode, final String dialin,
			final String callerID, final String number) {
		super();

		this.activity = activity;
		this.callMode = callMode;
		this.dialin = dialin;
		this.callerID = callerID;
		this.number = number;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		// callMode must not be null, because equals is called on it.
		if (this.callMode.equals("callback"))
			this.activity.startCallbackCall(this.callerID, this.number);
		else
			this.activity.dialNumber(this.dialin);
	}
}
