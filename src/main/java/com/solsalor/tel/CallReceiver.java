/*
 * Intercepts outgoing calls and decides whether to let each call through or to cancel it and open
 * CallWaitActivity instead. The decision uses stored preferences, the SIM and network state, and
 * the dialled digits. Each broadcast first records the network country and roaming state and marks
 * the credit as changed. It then tests, in order, for a SIM change, short or star-prefixed local
 * codes, app-only routing, and finally a caller-ID-based rule set. Cancelled calls have their
 * number saved in AppPrefs, and a local call-log cache can set the UseAPI flag to ask for a fresh
 * lookup.
 */
package com.solsalor.tel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDiskIOException;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CallReceiver extends BroadcastReceiver
{
    /**
     * Used as the log tag for the numbered trace messages in onReceive.
     */
    public final String packageName = "com.solsalor.tel";

	/**
	 * Formats the current date with the given pattern.
	 *
	 * @param format pattern string e.g. "dd.MM.yyyy"
	 * @return String of formatted current date
	 */
	private static String formatDate(final String format) {
	    String date = "";
		final Date now = Calendar.getInstance().getTime();
		// SimpleDateFormat here uses the default locale and time zone, so the result is the
		// device's local date; the callers append a time of day to the "yyyy-MM-dd" form and parse
		// it back with a matching pattern.
		date = new SimpleDateFormat(format).format(now);
		return date;
	}

	/**
	 * Any exception is caught and logged at the end of this method, so preferences written before
	 * the failure stay written and the call proceeds unless its result was already cleared.
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i(packageName, "1. onReceive");
		try{
			AppPrefs appPrefs = AppPrefs.getInstance(context);
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Set on every broadcast; CallReportActivity reads and clears it to decide whether to
			// reload its page.
			appPrefs.putBoolean("bCreditChange", true);
			
			String networkCountryIso = telephonyManager.getNetworkCountryIso();
			// Counts as roaming only if the phone reports roaming and the SIM country differs from
			// the network country, so roaming inside the home country is ignored.
			boolean bRoaming = telephonyManager.isNetworkRoaming() && !telephonyManager.getSimCountryIso().equals(networkCountryIso) ? true : false;
			
			appPrefs.putString("sNetworkCountryIso", networkCountryIso);
			appPrefs.putBoolean("bNetworkRoaming", bRoaming);
			// Overwritten with the current network country before being read back below, so the
			// later country-code lookup follows the network the phone is on.
			appPrefs.putString("sCountryPref", networkCountryIso);
			
			final String country = appPrefs.getString("sCountryPref", "de"); // sCountryPref
			// Defaults matter when a key was never stored: the app counts as activated, all five
			// carrier flags as set and the network as down, while app-only routing, callback,
			// mobile option, registration and bInterceptDone default to off.
			final boolean bAppActivated = appPrefs.getBoolean("bAppActivatedPref", true);
			final String gui = appPrefs.getString("GUI", "");
			final boolean bRouteCallsDialledInAppOnly = appPrefs.getBoolean("bRouteCallsDialledInAppOnly", false);
			final boolean bcallBackOption = appPrefs.getBoolean("bcallBackOption", false);
			final boolean bTmob = appPrefs.getBoolean("bTmob", true);
			final boolean bVodafone = appPrefs.getBoolean("bVodafone", true);
			final boolean bEPlus = appPrefs.getBoolean("bEPlus", true);
			final boolean bO2 = appPrefs.getBoolean("bO2", true);
			final boolean bVistream = appPrefs.getBoolean("bVistream", true);
			final boolean isNetworkDown = appPrefs.getBoolean("isNetworkDown", true);
			final boolean bInterceptDone = appPrefs.getBoolean("bInterceptDone", false);
			final boolean bRegistered = appPrefs.getBoolean("isRegistered", false);
			final boolean bMobileoption = appPrefs.getBoolean("bMobileoption", false);
			final String sPhoneNumberpref = appPrefs.getString("sPhonenumberPref", "");
			final String sCallerid = appPrefs.getString("callerid", "");
			// The dialled number as supplied by the broadcast; it is stored unchanged under
			// sLastCalledNumberMain before any rewriting.
			String sOrigNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			/*for SIM change*/
			String newSerial = ApiUtils.getSimSerial();
		    String curSerial = appPrefs.getString("sSimSerial", "");
		    boolean simChanged = false;
		    appPrefs.putString("sLastCalledNumberMain", sOrigNumber);
		    
		    // simChanged stays false unless both serials are non-null and differ.
		    if (newSerial != null && curSerial != null)
		    	simChanged = newSerial.compareTo(curSerial) == 0 ? false : true;
		    
			// The SIM test takes priority over every other rule: with the app active and the
			// serial test flagging a change, the call is cancelled, the wait activity is shown and
			// simChanged is stored as true.
			if(bAppActivated == true && (simChanged == true || curSerial==""))
			{
				// A null result data cancels the call in the ordered outgoing-call broadcast that
				// supplies EXTRA_PHONE_NUMBER.
				setResultData(null);
				// bFromCallReceiver is set on every path that cancels a call and starts the wait
				// activity.
				appPrefs.putBoolean("bFromCallReceiver", true);
				appPrefs.putBoolean("simChanged", true); 				// To trigger SIM change
				
			    final Intent callActivity=new Intent(context, CallWaitActivity.class);
			    // NEW_TASK is required because a receiver's context is not an activity.
			    callActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    context.startActivity(callActivity);
			}
		    

			else if(sOrigNumber.length() < 4 || sOrigNumber.startsWith("*")){} // To allow locally
			else if(bRouteCallsDialledInAppOnly)
			{
				// With app-only routing on, only the "frb" interface intercepts; with any other
				// GUI value the call proceeds untouched.
				final String sNum = ApiUtils.normalizeNumber(sOrigNumber);
				if(gui.equals("frb"))
				{
					// First pass cancels, remembers the number and sets bInterceptDone; a
					// broadcast that arrives while the flag is set lets the call go through and
					// clears it, in the else branch below.
					if(bInterceptDone == false){
						setResultData(null);
						appPrefs.putString("sLastCalledNumber", sOrigNumber);
						appPrefs.putString("sOriginalNumber", sOrigNumber);
				    	appPrefs.putBoolean("bInterceptDone", true);
				    	appPrefs.putBoolean("bFromCallReceiver", true);
				    	
				    	
	                	CallLogCache callLogCache = new CallLogCache(context);
	                	// The cached row with the highest call_count for this normalized number is
	                	// used, skipping rows whose provider is 'nocache'. Single quotes are
	                	// doubled so the number can sit inside the SQL literal.
	                	Cursor cs = callLogCache.query("tcalllog", new String []{"network_provider, dialing_no, dcalling_no, call_count, record_date"}, "dialing_no='"+sNum.replace("'", "''")+"'"+" AND network_provider <> 'nocache' order by  call_count DESC");
				    	// Zero and empty stand for no cached row, and each on its own forces the
				    	// API check below.
				    	long record_date = 0;
	                	String cache_dcalling_no = "";
	                	if(cs != null)
	                	{
	                		if(cs.getCount() > 0)
	                		{
	                			cs.moveToFirst();
	                			// Column 2 is dcalling_no and column 4 is record_date, following
	                			// the order in the projection string.
	                			cache_dcalling_no = cs.getString(2);
	                			record_date=cs.getLong(4);
	                			Log.i(packageName, "7. cache_dcalling_no in  cs != null " + cache_dcalling_no);
	                		}
	                		cs.close();
	                	}
	             	
	             	String date=CallReceiver.formatDate("yyyy-MM-dd");       	
	             	// Today's local 06:15:00 serves as a cut-off: cached entries older than it
	             	// count as stale for numbers not starting with 0049.
	             	date=date+" 06:15:00";
	             	Date d =new Date(); 
	             	DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	             	// If parsing fails the cut-off stays 0, so the older-than-today test cannot
	             	// fire.
	             	long  callBaseDatemilli0=0;	             
	             	
	             	try {
	             		d=df.parse(date);
	             		callBaseDatemilli0=d.getTime();
						
	             	} catch (ParseException e) {
						e.printStackTrace();
					}	

	            		long callBaseDatemilli=0;
	            		Calendar cal0 = Calendar.getInstance();
	            		// Calendar.set keeps the current time of day, so this is a fixed calendar
	            		// day at the present clock time; any cache entry recorded on or before it
	            		// is treated as stale.
	            		cal0.set(2012, Calendar.JULY, 10);
	            		callBaseDatemilli=cal0.getTime().getTime();

	            		// A SIM change time at or after the cached record also makes the cache
	            		// stale; 0 means no change was recorded.
	            		long simChangeTime=appPrefs.getLong("simChangeTime", Long.valueOf(0L));
	            	
	            		// Example: with the network up, a row for 0033... recorded yesterday is
	            		// older than today's 06:15 cut-off and not 0049, so UseAPI becomes true;
	            		// the same row for 0049... leaves UseAPI false. When isNetworkDown is true
	            		// neither branch runs and UseAPI keeps its earlier value.
	            		if(isNetworkDown == false && ((record_date <= callBaseDatemilli || (record_date < callBaseDatemilli0 && !sNum.startsWith("0049"))) || cache_dcalling_no.equals("") || (simChangeTime > 0 && simChangeTime >= record_date)))
	            		{
	            			Log.i("###API Must be called###","API Must be called");
	            			
	            			appPrefs.putBoolean("UseAPI", true);
	            		}
	            		else if(isNetworkDown == false)
	            		{
	            			Log.i("###Cache can be used###","Cache can be used");
	            			
	            			appPrefs.putBoolean("UseAPI", false);
	            		}
	            	
	            	callLogCache.close();
				    	
				    	setResultData(null);
					    final Intent callActivity=new Intent(context, CallWaitActivity.class);
					    callActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    context.startActivity(callActivity);
					}
					else
						appPrefs.putBoolean("bInterceptDone", false);
				    
				}
			}
			else
			{	
				String number = ApiUtils.normalizeNumber(sOrigNumber);
				// General rule path: bUSActivated starts at 1, meaning route, and bAllActivated at
				// false; the caller-ID blocks below may change either.
				int bUSActivated = 1;
				boolean bAllActivated = false;
				Locale locale = Locale.getDefault();
				String curLang = locale.getDisplayLanguage().trim();
				Log.i(packageName, "3. All mobiles option off " + curLang.length() + ""+ curLang);

				// For a German caller ID that is not roaming, with the mobile option off or every
				// carrier flag off, routing is kept only with the app active for international
				// non-0049 numbers that are not German mobiles. For example, 0033... stays 1 and
				// 0049... becomes 0. In every other German case bUSActivated stays 1.
				if(sCallerid.startsWith("0049") || sCallerid.startsWith("+49"))
				{
					if(!bRoaming && ((bMobileoption == false) || (!bTmob && !bVodafone && !bEPlus && !bO2 && !bVistream)))
					{
						if(bAppActivated && !ApiUtils.isGermanMobile(number) && number.startsWith("00") && !number.startsWith("0049"))
							bUSActivated = 1;
						else
							bUSActivated = 0;
					}
				}
				else if(!sCallerid.startsWith("0049") || !sCallerid.startsWith("+49"))
				{
					// Any other caller ID routes exactly when the app is activated.
					if(bAppActivated)
						bUSActivated = 1;
					else
						bUSActivated = 0;
				}
						
				// Read from the same key as sCallerid, so both hold the stored caller ID.
				String sCallerByI = appPrefs.getString("callerid", "");
				
				// Caller ID with code 1: bAllActivated is set when not roaming and registered with
				// a 011 prefix, when roaming, or for a + number to another code, and app
				// activation is needed in each case. Otherwise bUSActivated drops to 0.
				if(sCallerByI.startsWith("1") || sCallerByI.startsWith("+1")) 
	            {
	            	boolean USsamecountrycode = false;
	            	// Skips the first character, so "+1212..." yields "1", the caller's own country code.
	            	String countrycodecheck = sOrigNumber.substring(1,2);

	            	// Example: for +12125550100 the character read is "1", so when not roaming
	            	// this number falls to the last branch and is not routed.
	            	if(countrycodecheck.equals("1"))
	            		USsamecountrycode = true;
	            	
	            	if(sOrigNumber.length() < 4 || sOrigNumber.startsWith("*"))
	            	{
	            		bUSActivated = 0;
	            		Log.i(packageName, "inside false");
	            	}
	            	else if(bRoaming == false && sOrigNumber.startsWith("011") && bRegistered && bAppActivated)
	            	{
	            		bAllActivated =true;
	            		Log.i(packageName, "inside bAllActivatedtrue");
	            	}
	            	else if(bRoaming == true && bAppActivated)
	            	{
	            		bAllActivated = true;
	            		Log.i(packageName, "inside bAllActivated2true");
	            	}
	            	else if(sOrigNumber.startsWith("+") && !USsamecountrycode && bAppActivated && bRoaming == false)
	            	{
	            		bAllActivated = true;
	            		Log.i(packageName, "inside bAllActivated3true");
	            	}
	            	else
	            	{
	            		bUSActivated = 0;
	            		Log.i(packageName, "inside bAppActivatedfalse");
	            	}
	            	
	            }
	            
	            // Code 61 block: the same decision, with 0011 as the local international prefix
	            // and a two-character same-code check on the characters at positions 1 and 2.
	            if(sCallerByI.startsWith("61") || sCallerByI.startsWith("+61")) 
	            {
	            	boolean AUsamecountrycode = false;
	            	String countrycodecheck = sOrigNumber.substring(1,3);

	            	if(countrycodecheck.equals("61"))
	            		AUsamecountrycode = true;
	            	
	            	if(sOrigNumber.length() < 4 || sOrigNumber.startsWith("*"))
	            		bUSActivated = 0;
	            	else if(bRoaming == false && sOrigNumber.startsWith("0011") && bRegistered && bAppActivated)
	            		bAllActivated =true;
	            	else if(bRoaming == true && bAppActivated)
	            		bAllActivated = true;
	            	else if(sOrigNumber.startsWith("+") && !AUsamecountrycode && bAppActivated && bRoaming == false)
	            		bAllActivated = true;
	            	else
	            		bUSActivated = 0;
	            }
	            
	            // Code 57 block: 005, 007 or 009 count as international prefixes, and the + case
	            // also needs the network not to be flagged down.
	            if(sCallerByI.startsWith("57") || sCallerByI.startsWith("+57")) 
	            {
	            	boolean USsamecountrycode = false;
	            	String countrycodecheck = sOrigNumber.substring(1,3);

	            	if(countrycodecheck.equals("57"))
	            		USsamecountrycode = true;
	            	
	            	if(sOrigNumber.length() < 4 || sOrigNumber.startsWith("*"))
	            		bUSActivated = 0;
	            	else if(bRoaming == false && (sOrigNumber.startsWith("005") || sOrigNumber.startsWith("007") || sOrigNumber.startsWith("009")) && bRegistered && bAppActivated)
	            		bAllActivated =true;
	            	else if(bRoaming == true && bAppActivated)
	            		bAllActivated = true;
	            	else if(sOrigNumber.startsWith("+") && !USsamecountrycode && bAppActivated && bRoaming == false && !isNetworkDown)
	            		bAllActivated = true;
	            	else
	            		bUSActivated = 0;
	            }
	            
	            // Code 972 block: 00 or 012 to 019 count as international prefixes; the same-code
	            // check reads the three characters after the first.
	            if(sCallerByI.startsWith("972") || sCallerByI.startsWith("+972")) 
	            {
	            	boolean ISRsamecountrycode = false;
	            	String countrycodecheck = sOrigNumber.substring(1,4);

	            	if(countrycodecheck.equals("972"))
	            		ISRsamecountrycode = true;
	            	
	            	if(sOrigNumber.length() < 4 || sOrigNumber.startsWith("*"))
	            		bUSActivated = 0;
	            	else if(bRoaming == false && (sOrigNumber.startsWith("00") || sOrigNumber.startsWith("012") || sOrigNumber.startsWith("013") || sOrigNumber.startsWith("014") || sOrigNumber.startsWith("015") || sOrigNumber.startsWith("016") || sOrigNumber.startsWith("017") || sOrigNumber.startsWith("018") || sOrigNumber.startsWith("019")) && bRegistered && bAppActivated)
	            		bAllActivated =true;
	            	else if(bRoaming == true && bAppActivated)
	            		bAllActivated = true;
	            	else if(sOrigNumber.startsWith("+") && !ISRsamecountrycode && bAppActivated && bRoaming == false && !isNetworkDown)
	            		bAllActivated = true;
	            	else
	            		bUSActivated = 0;
	            }
	            
	            // Code 65 block: the prefixes 001, 002, 008, 013, 018 and 019 count.
	            if(sCallerByI.startsWith("65") || sCallerByI.startsWith("+65")) 
	            {
	            	boolean SINsamecountrycode = false;
	            	String countrycodecheck = sOrigNumber.substring(1,3);

	            	if(countrycodecheck.equals("65"))
	            		SINsamecountrycode = true;
	            	
	            	if(sOrigNumber.length() < 4 || sOrigNumber.startsWith("*"))
	            		bUSActivated = 0;
	            	else if(bRoaming == false && (sOrigNumber.startsWith("001") || sOrigNumber.startsWith("002") || sOrigNumber.startsWith("008") || sOrigNumber.startsWith("013") || sOrigNumber.startsWith("018") || sOrigNumber.startsWith("019")) && bRegistered && bAppActivated)
	            		bAllActivated =true;
	            	else if(bRoaming == true && bAppActivated)
	            		bAllActivated = true;
	            	else if(sOrigNumber.startsWith("+") && !SINsamecountrycode && bAppActivated && bRoaming == false && !isNetworkDown)
	            		bAllActivated = true;
	            	else
	            		bUSActivated = 0;
	            }
	            
	            // Code 81 block: the prefixes 010, 001, 0061 and 0041 count.
	            if(sCallerByI.startsWith("81") || sCallerByI.startsWith("+81")) 
	            {
	            	boolean JPsamecountrycode = false;
	            	String countrycodecheck = sOrigNumber.substring(1,3);

	            	if(countrycodecheck.equals("81"))
	            		JPsamecountrycode = true;
	            	
	            	if(sOrigNumber.length() < 4 || sOrigNumber.startsWith("*"))
	            		bUSActivated = 0;
	            	else if(bRoaming == false && (sOrigNumber.startsWith("010") || sOrigNumber.startsWith("001") || sOrigNumber.startsWith("0061") || sOrigNumber.startsWith("0041")) && bRegistered && bAppActivated)
	            		bAllActivated =true;
	            	else if(bRoaming == true && bAppActivated)
	            		bAllActivated = true;
	            	else if(sOrigNumber.startsWith("+") && !JPsamecountrycode && bAppActivated && bRoaming == false && !isNetworkDown)
	            		bAllActivated = true;
	            	else
	            		bUSActivated = 0;
	            }
	            
	            // Code 82 block: the prefixes 001 to 003 and 005 to 008 count.
	            if(sCallerByI.startsWith("82") || sCallerByI.startsWith("+82")) 
	            {
	            	boolean KRsamecountrycode = false;
	            	String countrycodecheck = sOrigNumber.substring(1,3);

	            	if(countrycodecheck.equals("82"))
	            		KRsamecountrycode = true;
	            	
	            	if(sOrigNumber.length() < 4 || sOrigNumber.startsWith("*"))
	            		bUSActivated = 0;
	            	else if(bRoaming == false && (sOrigNumber.startsWith("001") || sOrigNumber.startsWith("002") || sOrigNumber.startsWith("003") || sOrigNumber.startsWith("005") || sOrigNumber.startsWith("006") || sOrigNumber.startsWith("007") || sOrigNumber.startsWith("008")) && bRegistered && bAppActivated)
	            		bAllActivated =true;
	            	else if(bRoaming == true && bAppActivated)
	            		bAllActivated = true;
	            	else if(sOrigNumber.startsWith("+") && !KRsamecountrycode && bAppActivated && bRoaming == false && !isNetworkDown)
	            		bAllActivated = true;
	            	else
	            		bUSActivated = 0;
	            }
	            
	            // Rewrite path. Only a caller-ID block sets bAllActivated, and a caller ID matches
	            // at most one block because no two tested prefixes share a start.
	            if(bAllActivated)
	            {
	            	Log.i("inde the if section", "hhh"+bAllActivated);
	            	// Cancels the call only while bInterceptDone is false; otherwise the call
	            	// passes and the flag is cleared.
	            	if(bInterceptDone == false){
	            		setResultData(null);
	            		
	            		// Replace the local international dialling prefix with "00"
	            		try {
	            		// Branch order matters. "011" is tested before "0011" and "001", the Japanese
	            		// carrier prefixes "0061" and "0041" precede "006" and "00", and the Korean
	            		// cases of "003" and "007" precede the generic "007".
	            		if(sOrigNumber.startsWith("011", 0)){
	            			// Example: 01144207946 becomes 0044207946. The number starts with the
	            			// prefix, so replaceFirst changes only that leading occurrence.
	            			sOrigNumber = sOrigNumber.replaceFirst("011", "00");
	            			Log.i("inde the if section", "hhh"+sOrigNumber);
	            		}else if(sOrigNumber.startsWith("0011", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("0011", "00");
	            		else if(sOrigNumber.startsWith("010", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("010", "00");
	            		else if(sOrigNumber.startsWith("001", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("001", "00");
	            		else if(sOrigNumber.startsWith("003", 0) && (sCallerByI.startsWith("82") || sCallerByI.startsWith("+82")))
	            		{
	            			// Drops the first five characters, the three-digit prefix plus two
	            			// more, before adding 00; for example, 0030082123 becomes 0082123.
	            			sOrigNumber = sOrigNumber.substring(5,sOrigNumber.length());
	            			sOrigNumber = "00"+sOrigNumber;
	            		}
	            		else if(sOrigNumber.startsWith("002", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("002", "00");
	            		else if(sOrigNumber.startsWith("005", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("005", "00");
	            		else if(sOrigNumber.startsWith("0061", 0) && (sCallerByI.startsWith("81") || sCallerByI.startsWith("+81")))
	            			sOrigNumber = sOrigNumber.replaceFirst("0061", "00");
	            		else if(sOrigNumber.startsWith("0041", 0) && (sCallerByI.startsWith("81") || sCallerByI.startsWith("+81")))
	            			sOrigNumber = sOrigNumber.replaceFirst("0041", "00");
	            		else if(sOrigNumber.startsWith("006", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("006", "00");
	            		else if(sOrigNumber.startsWith("007", 0) && (sCallerByI.startsWith("82") || sCallerByI.startsWith("+82")))
	            		{
	            			// Same five-character cut for a 007 prefix under an 82 caller ID; for
	            			// any other caller, 007 falls to the next branch and only the three
	            			// digits are swapped.
	            			sOrigNumber = sOrigNumber.substring(5,sOrigNumber.length());
	            			sOrigNumber = "00"+sOrigNumber;
	            		}
	            		else if(sOrigNumber.startsWith("007", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("007", "00");
	            		else if(sOrigNumber.startsWith("008", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("008", "00");
	            		else if(sOrigNumber.startsWith("009", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("009", "00");
	            		else if(sOrigNumber.startsWith("00", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("00", "00");
	            		else if(sOrigNumber.startsWith("012", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("012", "00");
	            		else if(sOrigNumber.startsWith("013", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("013", "00");
	            		else if(sOrigNumber.startsWith("014", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("014", "00");
	            		else if(sOrigNumber.startsWith("015", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("015", "00");
	            		else if(sOrigNumber.startsWith("016", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("016", "00");
	            		else if(sOrigNumber.startsWith("017", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("017", "00");
	            		else if(sOrigNumber.startsWith("018", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("018", "00");
	            		else if(sOrigNumber.startsWith("019", 0))
	            			sOrigNumber = sOrigNumber.replaceFirst("019", "00");
	            		} 
	            		catch(NullPointerException npe) {
	            			// A failure here is logged, and the routing below still proceeds with
	            			// the number as it stands.
	            			npe.printStackTrace();
	            		}

	            		// Only the rewritten number is stored here, while the app-only, roaming
	            		// and blocked-number paths also save sOriginalNumber.
	            		appPrefs.putString("sLastCalledNumber", sOrigNumber);
	            		appPrefs.putBoolean("bFromCallReceiver", true);
	            		// bUSActivated is stored as a preference only on this path.
	            		appPrefs.putBoolean("bUSActivated", true);
	            		
	            		Log.i("CallReceiver##", "Cp4");
	            		setResultData(null);
	            		final Intent callActivity=new Intent(context, CallWaitActivity.class);
	            		callActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            		context.startActivity(callActivity);
	            	}
	            	else
	            		appPrefs.putBoolean("bInterceptDone", false);
	            }
		        else
		        {
		        	
		        // Fallback when no caller-ID block chose the rewrite path: route if bUSActivated
		        // is still 1, subject to the overrides below.
		        boolean Intercept = bUSActivated != 0;
		        
		        // Reads back the network country stored at the top of onReceive.
		        String networkCountry = appPrefs.getString("sNetworkCountryIso", "de");
				TelephonyManager tMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				String simCountry = tMgr.getSimCountryIso();
				if (networkCountry.equalsIgnoreCase("de") && simCountry.equalsIgnoreCase("de"))
				{
					// With both network and SIM in Germany, German mobile numbers are not routed
					// unless the mobile option is on.
					if (!bMobileoption && ApiUtils.isGermanMobile(number))
						Intercept = false;
				}
				
				// The callback option overrides the earlier decision: the call is treated as
				// roaming and routed, provided the user is registered and the app activated.
				if (bcallBackOption){
					bRoaming = true;
					Intercept=true;
				}
		        
	        	// Unregistered users are never routed on this path.
	        	if( !Intercept || !bRegistered )
		        {
		        	// Not routed: a call that passes through clears the flag.
		        	appPrefs.putBoolean("bInterceptDone", false);
		        }
		        else
		        {                	
                	// Roaming or callback calls are routed without the cache lookup; an inactive
                	// app lets them through and leaves bInterceptDone as it is.
                	if(bRoaming)
                	{
                		if(bAppActivated)
                		{
                			Log.i("##############################", "bappactib true#########");
				        	if(bInterceptDone == false){
				        		setResultData(null);
				        		appPrefs.putString("sLastCalledNumber", sOrigNumber);
				        		appPrefs.putString("sOriginalNumber", sOrigNumber);
				        		appPrefs.putBoolean("bInterceptDone", true);
				        		appPrefs.putBoolean("bFromCallReceiver", true);
				        		Log.i("##############################", "Intercept false#########");
		                		setResultData(null);
		    				    final Intent callActivity=new Intent(context, CallWaitActivity.class);
		    				    callActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    				    context.startActivity(callActivity);
				        	}
				        	else{
				        		Log.i("##############################", "Intercept true#########");
				        		appPrefs.putBoolean("bInterceptDone", false);
				        	}
                		}
                		else
                		{
                			Log.i("##############################", "bappactib false #########");
                		}
                	}
                	else
                	{
		                // Home-network path: blockCall true means the call is cancelled and
		                // routed. The rules below apply in order, with later ones overriding
		                // earlier ones.
		                boolean blockCall=true;
		                CallLogCache callLogCache = new CallLogCache(context);
		                // The code is matched below after a 00 or + prefix; for example, 44
		                // matches 0044... and +44....
		                String countrycode = ApiUtils.lookupCountryCode(country);
		                
		                // Outside Germany only international numbers to a different country are
		                // routed; national numbers and numbers carrying the home code pass.
		                if(!countrycode.equals("49"))
		                {
		                	if(!number.startsWith("00") && !number.startsWith("+"))
		                		blockCall=false;
		                	else if(number.startsWith("00" + countrycode) || number.startsWith("+" + countrycode))
			                	blockCall=false;
		                	else
		                		blockCall=true;
		                }
		                else
		                {
		                	// In Germany a 0049 number that is not a German mobile passes; any
		                	// other number starts out as routed.
		                	if(number.startsWith("0049") && !ApiUtils.isGermanMobile(number))
		                		blockCall=false;
		                	else
		                		blockCall=true;
		                	
		                	// With the app inactive, international numbers not starting with 0049
		                	// pass as well.
		                	if(blockCall && !bAppActivated && number.startsWith("00") && !number.startsWith("0049"))
		                		blockCall = false;
		                	
		                	if(blockCall)
		                	{
		                		// The user's normalized number becomes a pattern made of its first
		                		// six characters, then 33, 13 or 99 in place of the seventh, then
		                		// the rest. For example, 0049171234567 yields
		                		// ^004917(33|13|99)234567$, so 00491733234567 passes. Four fixed
		                		// numbers also pass.
		                		String sTemp = ApiUtils.normalizeNumber(sPhoneNumberpref);
		                		
		                		if(sTemp.length() >= 7)
		                		{
		                			Pattern regex=Pattern.compile("^"+sTemp.substring(0, 6)+"(33|13|99)"+sTemp.substring(7)+"$");
		                			Matcher m = regex.matcher(number);
		                			
		                			if(m.find() || number.equals("00491793000300") || number.equals("01793000300") || number.equals("00491779911") || number.equals("01779911"))
		                    			blockCall=false;
		                		}
		                	}
		                }
		                
		                // These overrides let the call through: numbers of up to four characters,
		                // numbers beginning with #, and any 00800 number.
		                if(blockCall && sOrigNumber.length() <= 4)
	            			blockCall = false;
		                if(blockCall && sOrigNumber.substring(0,1).equals("#"))
	            			blockCall = false;
		                if(number.startsWith("00800"))
		                	blockCall = false;
		                // Applied last, so it wins over every earlier rule: 01802 to 01805 are
		                // always routed, and 01801 only for a +49 caller ID.
		                if(
		                (sCallerid.startsWith("+49") && sOrigNumber.startsWith("01801"))
		                || sOrigNumber.startsWith("01802")
		                || sOrigNumber.startsWith("01803")
		                || sOrigNumber.startsWith("01804")
		                || sOrigNumber.startsWith("01805")
		                )
		                	blockCall = true;		                
		                
		                if(!blockCall)
		                {
		                	// Not routed: a call that passes through clears the flag.
		                	appPrefs.putBoolean("bInterceptDone", false);
		                }
		                else
		                {
		                	if(bInterceptDone == false){
		                		setResultData(null);
		                		appPrefs.putString("sLastCalledNumber", sOrigNumber);
		                		appPrefs.putString("sOriginalNumber", sOrigNumber);

		                		appPrefs.putBoolean("bInterceptDone", true);
		                		appPrefs.putBoolean("bFromCallReceiver", true);
		                		Log.i(packageName, "Dialled No. "+ number);
		                    
				            	// Same cache lookup and staleness test as the app-only path, keyed
				            	// here by the normalized number.
				            	Cursor cs = callLogCache.query("tcalllog", new String []{"network_provider, dialing_no, dcalling_no, call_count, record_date"}, "dialing_no='"+ number.replace("'", "''") +"'"+" AND network_provider <> 'nocache' order by  call_count DESC");
		                		long record_date = 0;
				            	String cache_dcalling_no = "";
				        		if(cs != null)
				        		{
				        			if(cs.getCount() > 0)
				        			{
				        				cs.moveToFirst();
				        				cache_dcalling_no = cs.getString(2);
				        				record_date=cs.getLong(4);
				        			    Log.i(packageName, "7. cache_dcalling_no in  cs != null " + cache_dcalling_no);
				        			}
				        			cs.close();
				        		}
				             	
				             	String date=CallReceiver.formatDate("yyyy-MM-dd");
				             	date=date+" 06:15:00";
				             	Date d =new Date();
				             	DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				             	long  callBaseDatemilli0=0;	             
				             	
				             	try {
				             		d=df.parse(date);
				             		callBaseDatemilli0=d.getTime();
				             		

								} catch (ParseException e) {
									e.printStackTrace();
								}	

				            	long callBaseDatemilli=0;
				            
				            	Calendar cal0 = Calendar.getInstance();
				            	cal0.set(2012, Calendar.JULY, 10);
				            	callBaseDatemilli=cal0.getTime().getTime();

				            	long simChangeTime=appPrefs.getLong("simChangeTime", Long.valueOf(0L));
		                		
		                		// As above, UseAPI is left untouched when the network is flagged
		                		// down.
		                		if(isNetworkDown == false && ((record_date <= callBaseDatemilli || (record_date < callBaseDatemilli0 && !number.startsWith("0049"))) || cache_dcalling_no.equals("") || (simChangeTime > 0 && simChangeTime >= record_date)))
				            	{
				            		Log.i("###API Must be called###","API Must be called");
				            		
				            		appPrefs.putBoolean("UseAPI", true);
				            	}
				            	else if(isNetworkDown == false)
				            	{
				            		Log.i("###Cache can be used###","Cache can be used");
				            		
				            		appPrefs.putBoolean("UseAPI", false);
				            	}

		                		Log.i("######Callreceiver#####", "Into Dcall 0");
		                		setResultData(null);
		            		    final Intent callActivity=new Intent(context, CallWaitActivity.class);
		            		    callActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            		    context.startActivity(callActivity);
		                	}
		                	else
		                		appPrefs.putBoolean("bInterceptDone", false);
		                }
		                
		                Log.i("CallReceiver##", "Cp7");
		                // Closed on both outcomes, since it was opened before the blockCall rules.
		                callLogCache.close();
                	}
		        }
		        }
			}
		}
		catch(SQLiteDiskIOException sde){
			sde.printStackTrace();
		}
		catch(SQLException se){
			se.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
