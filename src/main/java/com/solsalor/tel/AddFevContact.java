/*
 * Shows a searchable list of phone contacts to pick from. On create it reads phone rows from the
 * contacts provider sorted by display name and builds one name/number map per kept row. That list
 * is bound to a FavContactListAdapter in "Contacts" mode and is also handed to
 * ContactSearchWatcher for the search field. Item clicks are handled by ContactItemClickListener.
 * The back key and callBack both return to the favorite tab.
 */
package com.solsalor.tel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFevContact  extends FRBActivity
{
	ProgressDialog progressDialog;
	Handler handler;
	ListView contactList;
	FavContactListAdapter adapter;

	public void callBack(View view)
    {
        Intent browserintent = new Intent(getBaseContext(),TabBarBrowser.class);
        browserintent.putExtra("tab", "favorite");
        startActivity(browserintent);
    }
	
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.addfev);
		getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);		
		// A missing key counts as true. The flag is then reset to false, so a later create sees
		// false unless something stores true again.
		if(prefs.getBoolean("bCreditChange", true))
			creditChanged=true;
		else
			creditChanged=false;
		prefs.putBoolean("bCreditChange", false);		
		super.onCreate(savedInstanceState);			
		prefs.putString("page", "AddFevContact.class");
		final List<Map<String, String>> contactDetails = new ArrayList<Map<String, String>>();        
        final EditText etxt = (EditText) findViewById(R.id.contactname);
        String[] projection = new String[]
		{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER             
		};
        Map<String, String> contactData;
        HashMap<String,String> HashmapContact=new HashMap<String,String>();
        Cursor contactCursor =
        getContentResolver().query(
           ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
           projection,
           null,
           null,
           "display_name ASC");
        // On an empty result moveToFirst is false, and the adapter receives an empty list.
        if (contactCursor.moveToFirst())
        {
           do
              {
                  String name =contactCursor.getString(contactCursor.getColumnIndex("display_name"));
                  // "display_name" and "data1" are the column names behind the two projected Phone
                  // constants.
                  String number = contactCursor.getString(contactCursor.getColumnIndex("data1"));
                  // HashmapContact only ever holds one entry under "Name", so this check compares
                  // against the last recorded name. Because rows are sorted by name, a second
                  // "Ann" row is skipped. The name is recorded even when its number is empty, so
                  // later "Ann" rows are skipped too.
                  if(!HashmapContact.containsValue(name))
                  {
                	  HashmapContact.put("Name", name);
                	  // A fresh map for each row keeps list entries from sharing state.
                	  contactData = new HashMap<String,String>();
                    if(number != null && !number.equals(""))
                    {
                    	contactData.put("name", name);
                    	contactData.put("number", number);
                    	contactDetails.add(contactData);
                    }
                  }
             } while (contactCursor.moveToNext());
       }
       contactCursor.close();
       contactList = (ListView)findViewById(R.id.list);
       adapter = new FavContactListAdapter(this, contactDetails, "Contacts");
       contactList.setAdapter(adapter);       
       contactList.setOnItemClickListener(new ContactItemClickListener(this));
       etxt.addTextChangedListener(new ContactSearchWatcher(this, contactDetails, etxt));
	}
	
	/**
	 * Back is consumed by returning true and goes to the favorite tab rather than the previous
	 * screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			Intent browserintent = new Intent(getBaseContext(),TabBarBrowser.class);
            browserintent.putExtra("tab", "favorite");
            startActivity(browserintent);
            return true;
		}			
		return super.onKeyDown(keyCode, event);
	}
	  
	
	public void onResume()
    {
    	 super.onResume();
    }
}
