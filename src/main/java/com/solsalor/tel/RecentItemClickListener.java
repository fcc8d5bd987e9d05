/*
 * Reads the tapped row from the adapter and passes its "number" entry, with the hosting activity,
 * to DialActivity.placeCall.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.Map;

/**
 * Calls the number of the tapped row.
 */
final class RecentItemClickListener implements OnItemClickListener {
	final Activity activity;

	RecentItemClickListener(final Activity activity) {
		super();

		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The unchecked cast requires the adapter's items to be Map<String, String> rows; any
		// other item type fails here with a ClassCastException.
		final Map<String, String> row = (Map<String, String>) parent.getItemAtPosition(position);

		DialActivity.placeCall(this.activity, row.get("number"));
	}
}
