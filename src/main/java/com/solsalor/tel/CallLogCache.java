/*
 * Each instance wraps one DcallingDbHelper and gets its writable database lazily through open().
 * Every query calls open() first, so an instance used after close() opens the database again.
 * Single values are read with firstValue, which returns the first column of the first row or null.
 * Writes go to fixed tables: tcalllog holds one row per dialled number and network, tdtaCard holds
 * a single account row with _id 1, and tdtaDid holds the dial-in numbers. The static context is
 * shared by every instance.
 */
package com.solsalor.tel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Local store over dcalling.db (see DcallingDbHelper): country prefixes, dial-in numbers, the
 * stored account and the cache of dial-ins used per dialled number.
 */
public final class CallLogCache {
	/**
	 * Context read by DcallingDbHelper's no-argument constructor; kept by the constructors here.
	 */
	static Context context;

	private final DcallingDbHelper helper;
	private SQLiteDatabase db;

	public CallLogCache(final Context context) {
		if (context != null) {
			// The application context is stored so the static field does not hold an activity. A
			// null argument keeps the context stored earlier.
			CallLogCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
		this.helper = new DcallingDbHelper(CallLogCache.context);
		open();
	}

	/**
	 * Uses the application's context, else the one kept from an earlier construction.
	 */
	public CallLogCache() {
		if (AppPrefs.getAppContext() != null) {
			context = AppPrefs.getAppContext();
		}
		this.helper = new DcallingDbHelper();
		open();
	}

	/**
	 * Opens the database; does nothing while it is open.
	 */
	public CallLogCache open() {
		// Also reopens after close(), which sets db to null, and when the database was closed
		// through the helper.
		if (this.db == null || !this.db.isOpen()) {
			this.db = this.helper.getWritableDatabase();
		}
		return this;
	}

	public void close() {
		this.helper.close();
		this.db = null;
	}

	/**
	 * Returns the first column of the first row, or null when there is none.
	 */
	private String firstValue(final String sql, final String... args) {
		// The arguments are bound to the ? placeholders rather than pasted into the SQL.
		final Cursor c = open().db.rawQuery(sql, args);
		try {
			// moveToFirst is false on an empty result, which gives null.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			// The finally block closes the cursor even when getString throws.
			c.close();
		}
	}

	/**
	 * The dialling code of the country with the given ISO code, e.g. "de" gives "49"; null if
	 * unknown (ApiUtils.normalizeNumber then takes 49).
	 */
	public String findCountryCode(final String iso) {
		// The ISO code is lowercased to match the stored codes, so "DE" looks up "de". A null code
		// is queried as "" instead of being bound as null.
		return firstValue("select prefix_code from tfixCountryPrefixCode where code = ?", iso == null ? "" : iso.toLowerCase());
	}

	/**
	 * The continent of the country with the given ISO code, e.g. "de" gives "EU"; null if unknown.
	 */
	public String findRegion(final String iso) {
		return firstValue("select continent from tfixCountryPrefixCode where code = ?", iso == null ? "" : iso.toLowerCase());
	}

	/**
	 * Runs "select cols from table where ..." with the caller's where clause (which may end in an
	 * order by) as given.
	 */
	public Cursor query(final String table, final String[] cols, final String where) {
		final StringBuilder sql = new StringBuilder("select ");
		// For example, cols {"a","b"}, table t and where "x=1 order by a" give "select a, b from t
		// where x=1 order by a".
		for (int i = 0; i < cols.length; i++) {
			sql.append(i > 0 ? ", " : "").append(cols[i]);
		}
		sql.append(" from ").append(table);
		if (where != null && where.length() > 0) {
			sql.append(" where ").append(where);
		}
		// Nothing is bound, and the caller must close the returned cursor.
		return open().db.rawQuery(sql.toString(), null);
	}

	/**
	 * The mobile network of a German number, by the longest matching entry of tnetwork_prefix. The
	 * prefixes carry neither the national 0 nor the country code, so those are taken off first.
	 * "" when no prefix matches.
	 */
	public String getProvider(final String number) {
		// For example, "+49 (171) 123" becomes "+49171123" and then "171123".
		String national = number.replaceAll("[^0-9+]", "");
		if (national.startsWith("0049")) {
			national = national.substring(4);
		} else if (national.startsWith("+49")) {
			national = national.substring(3);
		} else if (national.startsWith("0")) {
			national = national.substring(1);
		}
		// The longer prefix is tried first, so "171123" gets the provider of "1712" rather than
		// "171" when both exist.
		final String provider = firstValue("select network_provider from tnetwork_prefix where ? like number_prefix || '%'"
				+ " order by length(number_prefix) desc", national);
		return provider == null ? "" : provider;
	}

	/**
	 * The landline dial-in stored for the country with the given ISO code; "" when there is none.
	 * Function 1 is 'Landline Dialin' whether read as _id or fiId of tfixDnidFunction.
	 */
	public String getFallbackDialin(final String country) {
		// When a country has several landline dial-ins, the one with the lowest _id is returned.
		final String dialin = firstValue("select d.txDid from tdtaDid d join tfixCountryPrefixCode c on d.fiCountry = c._id"
				+ " where c.code = ? and d.fiDnidFunction = 1 order by d._id", country == null ? "" : country.toLowerCase());
		return dialin == null ? "" : dialin;
	}

	/**
	 * Remembers the dial-in used for a dialled number (stored normalized, as the lookups read it):
	 * counts up the number's row of that provider and takes the new dial-in, or inserts a row; the
	 * record date is now.
	 */
	public void saveDialin(final String number, final String dialin, final String provider, final int dnidFunction,
			final float rate) {
		// Normalized so the same number typed in different forms counts toward one row.
		final String dialing = ApiUtils.normalizeNumber(number);
		// A null provider is stored as "" so that the equality lookup can still find the row,
		// because = never matches NULL in SQL.
		final String prov = provider == null ? "" : provider;
		final ContentValues values = new ContentValues();
		values.put("dcalling_no", dialin);
		values.put("record_date", Long.valueOf(System.currentTimeMillis()));
		values.put("dnidFunction", Integer.valueOf(dnidFunction));
		values.put("rate", Float.valueOf(rate));
		final Cursor c = open().db.rawQuery("select _id, call_count from tcalllog where dialing_no = ? and network_provider = ?",
				new String[] { dialing, prov });
		try {
			if (c.moveToFirst()) {
				// For example, a stored count of 3 becomes 4, and the values also replace the
				// dial-in, date, function and rate.
				values.put("call_count", Integer.valueOf(c.getInt(1) + 1));
				this.db.update("tcalllog", values, "_id = ?", new String[] { c.getString(0) });
				// This return still runs the finally block, so the cursor is closed.
				return;
			}
		} finally {
			c.close();
		}
		values.put("dialing_no", dialing);
		values.put("network_provider", prov);
		values.put("call_count", Integer.valueOf(1));
		this.db.insert("tcalllog", null, values);
	}

	/**
	 * Stores the account with its balance and caller id; it replaces any stored account.
	 */
	public void store(final String username, final String useralias, final String uipass, final float balance,
			final String callerId) {
		final ContentValues values = account(username, useralias, callerId);
		values.put("uipass", uipass);
		values.put("credit", Float.valueOf(balance));
		replaceAccount(values);
	}

	/**
	 * Stores the account as the registration returns it; it replaces any stored account.
	 */
	public void store(final String username, final String alias, final String callerId) {
		replaceAccount(account(username, alias, callerId));
	}

	private static ContentValues account(final String username, final String alias, final String callerId) {
		final ContentValues values = new ContentValues();
		// A fixed _id of 1 together with replaceAccount keeps a single account row.
		values.put("_id", Integer.valueOf(1));
		values.put("username", username);
		values.put("useralias", alias);
		values.put("phone", callerId);
		return values;
	}

	private void replaceAccount(final ContentValues values) {
		// Everything is deleted first, so after the insert succeeds tdtaCard holds only this
		// account.
		open().db.delete("tdtaCard", null, null);
		this.db.insert("tdtaCard", null, values);
	}

	/**
	 * Removes every stored dial-in number.
	 */
	public void clear() {
		open().db.delete("tdtaDid", null, null);
	}

	/**
	 * Stores one dial-in number: the API's id, the number, the country (_id of
	 * tfixCountryPrefixCode) and the function (_id of tfixDnidFunction).
	 */
	public void insert(final String did, final String dialin, final String country, final String dnidFunction) {
		final ContentValues values = new ContentValues();
		values.put("fiId", did);
		values.put("txDid", dialin);
		values.put("fiCountry", country);
		values.put("fiDnidFunction", dnidFunction);
		open().db.insert("tdtaDid", null, values);
	}

	/**
	 * The developer payload of a purchase: the stored account's user name, alias and phone, or ""
	 * when no account is stored.
	 */
	public String buildPayload() {
		final Cursor c = open().db.rawQuery("select username, useralias, phone from tdtaCard", null);
		try {
			// For example, "user;alias;+49171123", in the order user name, alias, phone.
			return c.moveToFirst() ? c.getString(0) + ";" + c.getString(1) + ";" + c.getString(2) : "";
		} finally {
			c.close();
		}
	}
}
