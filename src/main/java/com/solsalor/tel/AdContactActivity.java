/*
 * Hands a phone number to the contacts app and then returns to the dial tab. On create it reads
 * the "Phone" extra, closes at once if it is null or empty, and otherwise launches the contacts
 * show-or-create screen for a tel: address. When any result returns, it closes itself and opens
 * TabBarBrowser on the dial tab.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class AdContactActivity extends Activity
{
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Calling finish first only marks this activity to close, so the following startActivity
		// still runs and the browser replaces it.
		finish();
		Intent i = new Intent(getBaseContext(),TabBarBrowser.class);
		i.putExtra("tab", "dial");
    	String phone = getIntent().getStringExtra("Phone");
    	// Only a cancelled result hands the number to the dial screen.
    	if(resultCode == RESULT_CANCELED)
    		DialActivity.phoneNumber = phone;    	
    	startActivity(i);
	} 
	  
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);			
		
    	String phone = getIntent().getStringExtra("Phone");
    	if(phone == null || phone.equals(""))
    		finish();
    	else
    	{
			Intent intent = new Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", Uri.parse("tel:" + phone));
			// With false, the contacts app may show an existing entry for the number instead of
			// always opening a new-contact form.
			intent.putExtra("com.android.contacts.action.FORCE_CREATE", false);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	    	
	    	// The request code is not checked in onActivityResult, so any returning result
	    	// triggers the redirect.
	    	startActivityForResult(intent,3);
    	}    	
	}
	
	public void onResume()
    {
    	 super.onResume();
    }

		
}
