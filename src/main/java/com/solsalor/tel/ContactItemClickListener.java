/*
 * Each list row is a Map whose "name" entry is the contact's display name. After the update,
 * AddFevContact.callBack does the navigation.
 */
package com.solsalor.tel;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.Map;

/**
 * Stars the tapped contact and goes back to the favourites tab.
 */
final class ContactItemClickListener implements OnItemClickListener {
	final AddFevContact activity;

	ContactItemClickListener(final AddFevContact activity) {
		super();

		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final Map<String, String> row = (Map<String, String>) parent.getItemAtPosition(position);
		final ContentValues values = new ContentValues();

		// STARRED set to 1 marks the contact as a favourite in the system contacts.
		values.put(ContactsContract.Contacts.STARRED, 1);
		// Matching on display name stars every contact with exactly that name, not only the tapped
		// row.
		this.activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
				ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[] { row.get("name") });
		this.activity.callBack(view);
	}
}
