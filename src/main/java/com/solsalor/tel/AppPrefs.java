/*
 * All calls rely on static state. init stores the application context, and every getter and setter
 * opens prefs.dc through it, so they need init to have run first. getInstance ignores its argument
 * and reloads phoneNumber from "callerid" whenever the context is set.
 */
package com.solsalor.tel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper around the shared preferences file "prefs.dc". One instance serves the whole process;
 * it reads through the application context, so activities may ask for it in field initialisers.
 */
public final class AppPrefs {
	private static AppPrefs instance;
	/**
	 * Set only by init, with the application object, and null until then.
	 */
	private static Context appContext;

	/**
	 * The user's own number, the stored "callerid".
	 */
	public String phoneNumber = "";
	String recentEntry;
	ContentChangeObserver contentObserver;

	private AppPrefs() {
		super();
	}

	/**
	 * Gets the shared instance. The context may be null or not yet attached.
	 */
	public static AppPrefs getInstance(final Context context) {
		if (instance == null) {
			instance = new AppPrefs();
		}
		if (appContext != null) {
			// Reloaded on every call, so a newly stored callerid shows on the next getInstance.
			instance.phoneNumber = instance.getString("callerid", "");
		}
		return instance;
	}

	/**
	 * Keeps the application context. Only the application itself sets it, so a screen that calls
	 * this does not replace it.
	 */
	public static void init(final Context context) {
		if (context instanceof FRBApplicationController) {
			appContext = context;
			getInstance(context);
		}
	}

	public static Context getAppContext() {
		return appContext;
	}

	private SharedPreferences settings() {
		return appContext.getSharedPreferences("prefs.dc", Context.MODE_PRIVATE);
	}

	public String getString(final String key, final String defValue) {
		return settings().getString(key, defValue);
	}

	public void putString(final String key, final String value) {
		// commit writes to disk before returning, so a value stored here can be read straight
		// back.
		settings().edit().putString(key, value).commit();
	}

	public boolean getBoolean(final String key, final boolean defValue) {
		return settings().getBoolean(key, defValue);
	}

	public void putBoolean(final String key, final boolean value) {
		settings().edit().putBoolean(key, value).commit();
	}

	public long getLong(final String key, final Long defValue) {
		// defValue is unboxed to long, so it must not be null.
		return settings().getLong(key, defValue);
	}

	/**
	 * Unset, the call method is 1, the normal routing.
	 */
	public int getInt(final String key) {
		return settings().getInt(key, 1);
	}
}
