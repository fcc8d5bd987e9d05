/*
 * Inherits the whole reset from SmsConnectionErrorRunnable; only the type differs.
 */
package com.solsalor.tel;

/**
 * The SMS could not be sent: as for no connection, progress dialog off and the save button usable
 * again.
 */
final class SmsSendErrorRunnable extends SmsConnectionErrorRunnable {

	SmsSendErrorRunnable(final RegisterPreferenceActivity activity) {
		super(activity);
	}
}
