/*
 * Favourites tab. It queries the phone rows of starred contacts, sorted by name, into maps with
 * "title" and "number", shows them through a FavoritesAdapter of type "Favorites", and sends taps
 * to RecentItemClickListener. The list is read once in onCreate, so a contact starred later
 * appears only when the screen is created again.
 */
package com.solsalor.tel;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Favourites tab: the starred contacts; a tap calls, the add button opens AddFevContact.
 */
public class FavouritesActivity extends FRBActivityGroup {
	ListView listView;
	FavoritesAdapter adapter;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// Set before super.onCreate, so the base class's balance step finds this screen's views.
		setContentView(R.layout.favorites);

		super.onCreate(savedInstanceState);

		final ArrayList<Map<String, String>> favorites = new ArrayList<Map<String, String>>();
		// Starred contacts have STARRED stored as 1; the value is bound through the selection
		// argument array.
		final Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, Phone.STARRED + " = ?", new String[] { "1" },
				Phone.DISPLAY_NAME + " ASC");

		while (cursor.moveToNext()) {
			final Map<String, String> row = new HashMap<String, String>();
			row.put("title", cursor.getString(0));
			row.put("number", cursor.getString(1));
			favorites.add(row);
		}
		cursor.close();

		listView = (ListView) findViewById(R.id.list);
		adapter = new FavoritesAdapter(this, favorites, "Favorites");
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecentItemClickListener(this));
	}

	/**
	 * Add button.
	 */
	public void addFavorite(final View view) {
		startActivity(new Intent(this, AddFevContact.class));
	}
}
