package com.solsalor.tel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

/**
 * Api Client for accessing the FRB rest interface.
 * @hide
 */
final class RestApiClient {
	
	// cross function api data
	protected String callerId;
	/**
	 * Added to userBaseUrl by fetchUserData. It is set by requestSessionToken or setToken.
	 */
	protected String token;
	/**
	 * Holds the fields from the last fetchUserData call. It is null after a failed fetch.
	 */
	protected HashMap details;
	
	/**
	 * URL for verification.
	 */
	protected final String verifyUrl = "https://rest.dcalling.com/user/verify/";
	/**
	 * URL for SMS sending.
	 */
	protected final String smsUrl = "https://rest.dcalling.com/user/VerificationSMS/";
	/**
	 * URL for account.
	 */
	protected final String userUrl = "https://rest.dcalling.com/user/";
	/**
	 * URL for session.
	 */
	protected final String sessionUrl = "https://rest.dcalling.com/authSession/";
	/**
	 * API URL for user.
	 */
	protected final String userBaseUrl = "https://rest.dcalling.com/user/";
	
	/**
	 * Timeout in milliseconds. Every request copies it into the static ApiUtils data timeout, so
	 * it affects all later requests in the process.
	 */
	private int timeout = 6000;
	// cross function raw response data
	
	/**
	 * API status code of the last response.
	 */
	public int statusCode;
	/**
	 * Call result information.
	 */
	public String info;
	/**
	 * Api response.
	 */
	public ApiResponse reply;
	/**
	 * Raw api response body.
	 */
	public String body;
	
	/**
	 * Creates API client for specified phone number.
	 * @param phoneNumber The calling phone number.
	 */
	public RestApiClient(String phoneNumber) {
		super();
		this.callerId = phoneNumber;
	}

	/**
	 * Request a new token from the rest api. If successful it is set as {@link #token} and returned. Otherwise null is returned.
	 */
	public final String requestSessionToken() {
		String restToken = null;
		// prepare the request
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(1);
		
		params.add(new BasicNameValuePair("callerid", callerId));
		
		// send it and get the response
		this.sendRequest("post", sessionUrl, params);
		
		if (this.reply != null && this.reply.statusCode == 0) {
			// parse the token
			restToken = this.reply.getField("token");
		}
		
		// A failed or non-zero reply sets the token to null, replacing any earlier token.
		this.token = restToken;
		
		return this.token;
	}

	/**
	 * Send a request to API.
	 * @param method The method to use. Only "get" and "post" are supported. "post" is used for all cases but "get".
	 * @param url The url to call.
	 * @param params The parameters that are part of the post data. May be null or empty.
	 * @return Retruns the raw HTTP response body. The body and the other response fields are also accessible through the instance fields {@link #body}, {@link #reply}, {@link #info} and {@link #statusCode}.
	 */
	public final String sendRequest(String method, String url, List<BasicNameValuePair> params) {
		// set timeout
		ApiUtils.setSoTimeout(this.timeout);
		
		// reset data
		this.body = null;
		// Cleared first so a failed request leaves no values from the previous call.
		this.statusCode = 0;
		this.info = "";
		this.reply = null;
		
		// send request
		this.reply = ApiUtils.sendHttpRequest(method, url, params);
		
		if (this.reply != null) {
			// copy data
			this.body = this.reply.body;
			this.statusCode = this.reply.statusCode;
			this.info = this.reply.info;
		}
		
		return this.body;
	}
	
	/**
	 * Saves the {@link #details} of loaded account in local account storage.
	 * @param context The context (activity) to use for storage access and data storing.
	 */
	public final void saveAccount(Context context) {
		// Nothing is stored when no details were loaded.
		if (this.details != null && !this.details.isEmpty()) {
			CallLogCache cache = new CallLogCache(context);
			
		    String balanceString =(String) this.details.get("credit");
		    String username =(String) this.details.get("username");
		    String useralias =(String) this.details.get("useralias");
		    String uipass =(String) this.details.get("uipass");
		    String callerId = (String) this.details.get("phone");
		    
		    // Throws when credit is missing or not a number.
		    float balance = Float.valueOf(balanceString);
		    
		    cache.open();
		    cache.store(username, useralias, uipass, balance, callerId);
	    	cache.close();
		}
	}

	/**
	 * Registers the caller id at the API and stores the returned token and account,
	 * based on the local preferences and the API response.
	 * @return true if the registration succeeded.
	 */
	public final boolean registerDevice(SharedPreferences prefs, Context context) {
		boolean ret = false;
		String currentCallerId =prefs.getString("callerid", "");
		String currentSessionToken =prefs.getString("token", "");
		Boolean isSimChanged =prefs.getBoolean("simChangeStatus", false);
		
		Locale current = java.util.Locale.getDefault();
		String languageCode= current.getISO3Language();
		// Only German, whose ISO 639-2 code is "deu", maps to "de". Every other language is sent
		// as "en".
		if(languageCode.equals("deu")){
			languageCode = "de"; // set app language for German 
		}else{
			languageCode = "en"; // set app language for all countries other then Germany 
		}
		String  retrievedCallerId = prefs.getString("callerid", "");
		// prepare post parameters
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(4);
		
		params.add(new BasicNameValuePair("callerid", retrievedCallerId));
		params.add(new BasicNameValuePair("language", languageCode));
		params.add(new BasicNameValuePair("reseller","1"));
		
		// The stored token is sent only when one exists and the SIM is flagged as changed.
		if(!currentSessionToken.equals("")){
			if (isSimChanged == true){
				params.add(new BasicNameValuePair("token", currentSessionToken));
			}
		}
		// send the request
		String reply_str = this.sendRequest("post", userBaseUrl, params);
		
		// leave if we got no reply
		if (reply_str != null) {
			// Status 0 is a full registration. The flags, token, SIM serial and account are
			// stored, and the method returns true.
			if (this.statusCode == 0) {
				// parse the answer
				String registrationCode = this.reply.getField("username");
				String registrationAliasName = this.reply.getField("useralias");
				String sessionToken = this.reply.getField("token");
				
				CallLogCache cache = new CallLogCache(context);
				// Each value is committed on its own. A failure partway leaves the earlier values
				// saved.
				prefs.edit().putBoolean("simChangeStatus", false).commit();
				//save the token
				prefs.edit().putString("token", sessionToken).commit();
				prefs.edit().putBoolean("isRegistered", true).commit();
				prefs.edit().putString("sSimSerial",ApiUtils.getSimSerial()).commit();
			    cache.open();
			    cache.store(registrationCode, registrationAliasName, retrievedCallerId);
			    cache.close();
			    ret = true;
			} else if(this.statusCode == 1011){
				prefs.edit().putBoolean("isRegistered", true).commit();
				prefs.edit().putString("sSimSerial",ApiUtils.getSimSerial()).commit();
				prefs.edit().putBoolean("simChangeStatus", false).commit();
			}
		}
		
		return ret;
	}

	/**
	 * Sends a verification code to the API for verification.
	 * @param code The code entered by the user.
	 * @return true if the API reports a successful verification.
	 */
	public final boolean verifyCode(String code) {
		// Drops surrounding whitespace. A null code throws here.
		code = code.trim();
		
		boolean ret = false;
		// prepare post parameters
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>(2);
		
		params.add(new BasicNameValuePair("callerid", this.callerId));
		params.add(new BasicNameValuePair("code", code));

		// send the request
		String reply_str = this.sendRequest("post", verifyUrl, params);
		
		// Success is a plain substring match on the raw body, not on statusCode.
		if (reply_str != null && reply_str.indexOf("<verifystatus>success</verifystatus>") != -1) {
			ret = true;
		}
		
		return ret;
	}

	/**
	 * Loads the user data for the current token into {@link #details}.
	 * @return The user data or null on failure.
	 */
	public final HashMap fetchUserData() {
		HashMap ret = null;
		
		// send the request
		this.sendRequest("get", this.userBaseUrl + this.token, null);
			
		if (this.reply != null && this.reply.statusCode == 0) {
			// parse thhe fields
			ret = ApiUtils.parseResponseMap(this.reply);
		}
		
		// Replaced even on failure, so callers see null rather than old data.
		this.details =ret;
		
		return ret;
	}

	/**
	 * Triggers the API to send a SMS with the verification code to the given phone number.
	 * @param aTelnumber The phone number to send the SMS to.
	 * @return true if the API reports success.
	 */
	public final boolean requestSms(String aTelnumber) {
		boolean ret = false;
		String encodedCallerId;
		String encodedTelephoneNumber;
		
		// If encoding fails, the raw value is used unchanged.
		try{
			encodedCallerId = URLEncoder.encode(this.callerId, "UTF-8");
		}catch(Exception exp){
			encodedCallerId = this.callerId;
		}
		
		try{
			encodedTelephoneNumber = URLEncoder.encode(aTelnumber, "UTF-8");
		}catch(Exception exp){
			encodedTelephoneNumber = aTelnumber;
		}
		
		Locale current = java.util.Locale.getDefault();
		String languageCode = current.getLanguage();
		Log.i("language", languageCode);
		// An empty default language falls back to German.
		if(languageCode ==null || languageCode.equals("") ){
			languageCode = "de";
		}
		// Builds a URL such as userBaseUrl + "VerificationSMS/00491701234/de/00491709999". The
		// number, language and caller ID go in path segments.
		String urlToLoad = userBaseUrl +"VerificationSMS/"+ encodedTelephoneNumber+"/"+languageCode+"/"+encodedCallerId;
			
		Log.i("apiurl", urlToLoad);
		// send the request
        String reply_str = this.sendRequest("get", urlToLoad, null);

		Log.i("tempAppVersion", encodedTelephoneNumber);
		if (reply_str != null) {
			Pattern successExp = Pattern.compile("<status>success</status>");
			Matcher success = successExp.matcher(reply_str);
			
			// Succeeds only when "<status>success</status>" appears anywhere in the body.
			if (success.find()) {
				ret = true;
			}
		}
		
		return ret;
	}

	/**
	 * Disables the communication timeout.
	 */
	public final void disableTimeout() {
		// Zero is passed to HttpClient as the data timeout, which means wait without limit.
		this.timeout = 0;
	}

	/**
	 * Sets the sesstion token.
	 * @param token
	 */
	public final void setToken(String token) {
		this.token = token;
	}

}
