/*
 * Backs the favourites, recents and contact lists with one row layout. rows is not final, so a
 * filter can swap in a new list and call notifyDataSetChanged. Each row's position doubles as its
 * id, and the type string picks which map keys fill the two text views.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Rows of the favourites, recents and contact lists: the title ("name" in a "Contacts" list), then
 * the number, or for "Recents" the date, type and duration of the call.
 */
class FavoritesAdapter extends BaseAdapter {
	final Activity activity;
	List<? extends Map<String, String>> rows;
	final String type;

	FavoritesAdapter(final Activity activity, final List<? extends Map<String, String>> rows, final String type) {
		super();

		this.activity = activity;
		this.rows = rows;
		this.type = type;
	}

	public final int getCount() {
		return this.rows.size();
	}

	public final Object getItem(final int position) {
		return this.rows.get(position);
	}

	public final long getItemId(final int position) {
		return position;
	}

	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		// A recycled row is reused as is; both text views are set again every time, so no old text
		// stays behind.
		final View view = convertView != null ? convertView
				: this.activity.getLayoutInflater().inflate(R.layout.tab_row, parent, false);
		// Type strings compare exactly: any type but "Contacts" reads "title", and any type but
		// "Recents" shows "number", so "Favorites" uses title and number.
		final Map<String, String> row = this.rows.get(position);

		((TextView) view.findViewById(R.id.title)).setText(row.get("Contacts".equals(this.type) ? "name" : "title"));
		((TextView) view.findViewById(R.id.detail)).setText("Recents".equals(this.type)
				? this.activity.getString(R.string.recent_detail, row.get("call_date"), row.get("call_type"),
						row.get("call_duration"))
				: row.get("number"));

		return view;
	}
}
