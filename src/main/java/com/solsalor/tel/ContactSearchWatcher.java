/*
 * Filters the contact list as the user types. Each edit lower-cases the field's text and every
 * row's "name" with the default locale, keeps the rows whose name contains that text, and hands
 * the new list to the list view's adapter. The full list in rows is never changed, so deleting
 * text brings rows back. Only afterTextChanged does any work.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shows only the contacts whose name contains the typed text (any case); empty text shows all.
 */
final class ContactSearchWatcher implements TextWatcher {
	final Activity activity;
	final List<Map<String, String>> rows;
	final EditText editText;

	ContactSearchWatcher(final Activity activity, final List<Map<String, String>> rows, final EditText editText) {
		super();

		this.activity = activity;
		this.rows = rows;
		this.editText = editText;
	}

	public final void afterTextChanged(final Editable s) {
		final String text = this.editText.getText().toString().toLowerCase(Locale.getDefault());
		final List<Map<String, String>> shown = new ArrayList<Map<String, String>>();

		for (final Map<String, String> row : this.rows) {
			// contains("") is true, so an empty field keeps every row; for example "an" keeps both
			// "Anna" and "Joan".
			if (row.get("name").toLowerCase(Locale.getDefault()).contains(text)) {
				shown.add(row);
			}
		}

		// The adapter is found through the activity's R.id.list, so a FavContactListAdapter must
		// already be set on that list before the first edit.
		final FavContactListAdapter adapter = (FavContactListAdapter) ((ListView) this.activity
				.findViewById(R.id.list)).getAdapter();
		adapter.rows = shown;
		adapter.notifyDataSetChanged();
	}

	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}
}
