/*
 * Provides a recent-calls tab in an activity group. onCreate consumes the one-shot credit-change
 * flag, starts a RegisterGcmThread and a RecentsLoadTask that receives appPrefs.recentEntry. It
 * then reads the ten newest call-log rows and keeps the first row for each number. The entries are
 * shown through a FavoritesAdapter in "Recents" mode, and item clicks go to
 * RecentItemClickListener. registerGcm registers with GCM only if a stored token is longer than
 * five characters and no registration id exists yet.
 */
package com.solsalor.tel;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;

import com.google.android.gcm.GCMRegistrar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RecentsActivity extends FRBActivityGroup {
	
	/**
	 * This is read from the static tabHost when the activity object is constructed.
	 */
	final String currentTab = TabBarBrowser.tabHost.getCurrentTabTag();
	FavoritesAdapter adapter ;
	boolean creditChanged;
	ListView listView;

  public final void registerGcm() {

				// A token of five characters or fewer skips registration entirely; for example,
				// the default "" or "abc" skips it.
				if((this.appPrefs.getString("token", "")).length() > 5){
					
				// On API levels below 8 this throws instead of returning, so the caller has to
				// handle the exception.
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.FROYO) {
					throw new UnsupportedOperationException(
							"Device must be at least API Level 8 (instead of "
									+ android.os.Build.VERSION.SDK_INT + ")");
				}

				final PackageManager manager = getPackageManager();

				try {
					// A missing package shows up as NameNotFoundException, which is rethrown as
					// UnsupportedOperationException.
					manager.getPackageInfo("com.google.android.gsf", 0);
				} catch (final PackageManager.NameNotFoundException e) {

					throw new UnsupportedOperationException(
							"Device does not have package com.google.android.gsf");
				}
				
				// The GCM library's checks throw when the device or the manifest cannot support
				// GCM.
				GCMRegistrar.checkDevice(this);
				
				GCMRegistrar.checkManifest(this);
				final String myId = GCMRegistrar.getRegistrationId(this);

				// An empty id means not registered. register works asynchronously, so the id
				// logged right after it may still be empty.
				if (myId.equals("")) {

					GCMRegistrar.register(this, ApiUtils.gcmSenderId);
					Log.d("info", GCMRegistrar.getRegistrationId(this));

				} else {
					Log.d("info", "already registered as" + myId);
				}
			}

	}
  
  @Override
  public void onCreate (final Bundle savedInstanceState){
  	
  	// Everything in onCreate sits inside this try, so an exception is printed and the remaining
  	// setup is skipped.
  	try{
  	
  setContentView(R.layout.recent);
	getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);	
	
	// The flag is read with a default of true and cleared below, so only the first screen created
	// after it is set sees it.
	final boolean creditChange = appPrefs.getBoolean("bCreditChange", true);
	creditChanged = true;
	if(creditChange){
		creditChangePending = true; 
	}
	else{
		creditChangePending = false;
	}
	
	appPrefs.putBoolean("bCreditChange", false);
		
	super.onCreate(savedInstanceState);
	 
	 final Thread gcmRegisterThread = new RegisterGcmThread(this);
	 gcmRegisterThread.start();
	 
	 final String recentEntryTempInit = appPrefs.recentEntry;
  	 new RecentsLoadTask(this).execute(recentEntryTempInit);
	 
	 final ArrayList<HashMap<String, String>> recentsListTemp = new ArrayList<HashMap<String, String>>();
	      final String[] strFields = {
	   android.provider.CallLog.Calls.NUMBER,
	   android.provider.CallLog.Calls.TYPE,
	   android.provider.CallLog.Calls.CACHED_NUMBER_TYPE,
	   android.provider.CallLog.Calls.DATE,
	   android.provider.CallLog.Calls.DURATION
	      };
	      // LIMIT 10 rides on the sort clause, so at most ten rows come back, newest first.
	      // Repeated numbers can shrink the list below ten.
	      final Cursor callLog = getContentResolver().query(
	   android.provider.CallLog.Calls.CONTENT_URI, strFields, null, null,
	   android.provider.CallLog.Calls.DATE + " DESC LIMIT 10");

	      // Numbers already listed, so each number shows up only once
	      final HashMap<String,String> setNumbers =  new HashMap<String, String>();
	      int callNumIndex = 0;

	      if (callLog.moveToFirst() == true) {
	   
	   do {
	   final int numberColumn = callLog
	        .getColumnIndex(android.provider.CallLog.Calls.NUMBER);
	   final int typeColumn = callLog
	        .getColumnIndex(android.provider.CallLog.Calls.TYPE);
	   final int callDate = callLog
	        .getColumnIndex(android.provider.CallLog.Calls.DATE);
	   final int callDurationColumn = callLog
	        .getColumnIndex(android.provider.CallLog.Calls.DURATION);
	   final String number = callLog.getString(numberColumn);
	   
	   // containsValue scans the stored numbers. For calls to A, B and A, the list keeps A and B
	   // under the keys Number0 and Number1.
	   if(!setNumbers.containsValue(number)){
	   setNumbers.put("Number"+callNumIndex,number);
	   callNumIndex++;
	   
	   final String callTypeString = callLog.getString(typeColumn);
	   final String timeInternational = callLog.getString(callDate);
	   
	   // The call log stores DATE as epoch milliseconds; here it is read as a string and parsed
	   // back to a long.
	   final Date date = new Date(Long.valueOf(timeInternational));
	   // The pattern uses the device's default locale for day and month names.
	   final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
	     "EEE, dd MMM HH:mm");
	   final String dateString = simpleDateFormat.format(date) + "";
	   final String durationSeconds = callLog.getString(
	     callDurationColumn);
	   String callType = null;
	   // A null type counts as outgoing; any code other than the three below leaves callType null.
	   final int callTypeCode = callTypeString == null ? android.provider.CallLog.Calls.OUTGOING_TYPE
	     : Integer.parseInt(callTypeString);
	   switch (callTypeCode) {
	   case android.provider.CallLog.Calls.INCOMING_TYPE:
	    callType = "INCOMING";
	    break;
	   case android.provider.CallLog.Calls.OUTGOING_TYPE:
	    callType = "OUTGOING";
	    break;
	   case android.provider.CallLog.Calls.MISSED_TYPE:
	    callType = "MISSED";
	    break;
	    
	   }
	   
	   
	   final HashMap<String, String> recentEntryTemp = new HashMap<String, String>();
	   recentEntryTemp.put("title", number);
	     recentEntryTemp.put("number", number);
	     recentEntryTemp.put("thumb_url", "NoPhoto");
	     recentEntryTemp.put("call_type", callType);
	     recentEntryTemp.put("number_type", "");
	     recentEntryTemp.put("call_date", dateString);
	     // The duration goes in unchanged, as the log's seconds value in string form.
	     recentEntryTemp.put("call_duration", durationSeconds);
	     
	     recentsListTemp.add(recentEntryTemp);
	     
	   }
	    
	   } while (callLog.moveToNext());
	   
	      }
	      // The cursor is closed only after the whole list has been built.
	      callLog.close();

	      listView = (ListView) findViewById(R.id.list);
    	
    	adapter = new FavoritesAdapter(RecentsActivity.this, recentsListTemp, "Recents");
    	listView.setAdapter(adapter);
    	
    	try{
			
			// onCreate already runs on the UI thread, so this runnable runs immediately.
			runOnUiThread(new Runnable() {
			    
			    @Override
			    public void run() {
			    	
			    	adapter.notifyDataSetChanged();
		        	listView.invalidate();
			    }
			});
		
	}
	catch(Exception e){
		e.printStackTrace();
	}
    	
  	// The click listener receives this activity and is attached after the adapter is in place.
  	listView.setOnItemClickListener(new RecentItemClickListener(this));
	 
  	}
  	catch(Exception e){
  		e.printStackTrace();
  	}
  }
  
  @Override
	public void onLowMemory() {
		super.onLowMemory();
	}
  	
  @Override
  public void onResume() {
  	super.onResume();
  }

}
