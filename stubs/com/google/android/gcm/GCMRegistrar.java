package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push service's client library (no package with these names is served). It
 * talks to no network: registering makes up a registration id on the device and keeps it in its
 * own shared preferences, as the real library keeps the id the push service sends back.
 */
public final class GCMRegistrar {
	private static final String PREFS = "com.google.android.gcm";
	private static final String REG_ID = "regId";

	private GCMRegistrar() {
		super();
	}

	/**
	 * Checks the device. The caller has checked the API level and the services package already;
	 * the stand-in needs nothing more.
	 */
	public static void checkDevice(final Context context) {
	}

	/**
	 * Checks the manifest. The stand-in needs no receiver, so there is nothing to check.
	 */
	public static void checkManifest(final Context context) {
	}

	/**
	 * The kept registration id, or "" when not registered.
	 */
	public static String getRegistrationId(final Context context) {
		return prefs(context).getString(REG_ID, "");
	}

	/**
	 * Registers the application for the given sender and keeps the id it gets.
	 */
	public static void register(final Context context, final String senderId) {
		final String regId = senderId + ":" + UUID.randomUUID();

		// The id is stored before register returns; the real library stores it only later, when
		// the push service's answer arrives by broadcast.
		prefs(context).edit().putString(REG_ID, regId).commit();
	}

	private static SharedPreferences prefs(final Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
