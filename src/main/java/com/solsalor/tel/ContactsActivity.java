/*
 * Builds the contacts tab from every phone-number row of the contacts provider, sorted by display
 * name, into maps with "name" and "number". It shows them through a FavContactListAdapter, sends
 * taps to RecentItemClickListener and sends typing to ContactSearchWatcher. The adapter and the
 * watcher share the same list, and the watcher only reads it, so filtering never loses rows.
 */
package com.solsalor.tel;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contacts tab: the phone's contacts with their numbers, filtered as you type; a tap calls.
 */
public class ContactsActivity extends FRBActivityGroup {
	ListView contactList;
	FavContactListAdapter adapter;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class's balance step runs with this
		// screen's views in place.
		setContentView(R.layout.contacts);

		super.onCreate(savedInstanceState);

		final List<Map<String, String>> contactDetails = new ArrayList<Map<String, String>>();
		final Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME + " ASC");

		while (cursor.moveToNext()) {
			final Map<String, String> row = new HashMap<String, String>();
			// Column indexes follow the projection order: 0 is the display name and 1 the number.
			// A contact with two numbers gives two rows.
			row.put("name", cursor.getString(0));
			row.put("number", cursor.getString(1));
			contactDetails.add(row);
		}
		cursor.close();

		final EditText etxt = (EditText) findViewById(R.id.contactname);
		contactList = (ListView) findViewById(R.id.list);
		adapter = new FavContactListAdapter(this, contactDetails, "Contacts");
		contactList.setAdapter(adapter);
		contactList.setOnItemClickListener(new RecentItemClickListener(this));
		etxt.addTextChangedListener(new ContactSearchWatcher(this, contactDetails, etxt));
	}
}
