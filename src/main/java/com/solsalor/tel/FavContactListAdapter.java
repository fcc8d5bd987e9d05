package com.solsalor.tel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Rows of a contact list: name and number. ContactSearchWatcher swaps the rows shown.
 */
final class FavContactListAdapter extends BaseAdapter {
	final Activity activity;
	List<Map<String, String>> rows;

	/**
	 * The type names the list; both contact lists are "Contacts" and look alike.
	 */
	FavContactListAdapter(final Activity activity, final List<Map<String, String>> rows, final String type) {
		super();

		this.activity = activity;
		this.rows = rows;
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
		final View view = convertView != null ? convertView
				: this.activity.getLayoutInflater().inflate(R.layout.tab_row, parent, false);
		final Map<String, String> row = this.rows.get(position);

		((TextView) view.findViewById(R.id.title)).setText(row.get("name"));
		((TextView) view.findViewById(R.id.detail)).setText(row.get("number"));

		return view;
	}
}
