/*
 * A FavoritesAdapter under its own type, so ContactSearchWatcher can cast the list's adapter to
 * it; all behaviour comes from the parent class.
 */
package com.solsalor.tel;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/**
 * Rows of a contact list: name and number. ContactSearchWatcher swaps the rows shown.
 */
final class FavContactListAdapter extends FavoritesAdapter {

	FavContactListAdapter(final Activity activity, final List<Map<String, String>> rows, final String type) {
		super(activity, rows, type);
	}
}
