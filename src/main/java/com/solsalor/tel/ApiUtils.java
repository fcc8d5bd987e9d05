package com.solsalor.tel;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Shared helpers for the REST API and the UI.
 * @hide
 */
final class ApiUtils {
	
	/**
	 * HTTP/millisec timeout
	 */
	public static int soTimeout = 6 * 1000;

	/**
	 * Copied from soTimeout once, when the class loads. Later setSoTimeout calls do not change it.
	 */
	public static int connectTimeout = soTimeout;
		
	/**
	 * Sets the HTTP data timeout
	 * @param duration The timeout in millisec.
	 */
	public static void setSoTimeout(int duration) {
		// Static and shared. Every later request in the process uses this value.
		ApiUtils.soTimeout = duration;
	}
	
	/**
	 * Sets the HTTP connection timeout
	 * @param duration The timeout in millisec.
	 */
	public static void setConnectTimeout(int duration) {
		ApiUtils.connectTimeout = duration;
	}
	
	/**
	 * URL encode for UTF-8
	 * @param string The string to encode.
	 * @return the encoded string of the original input string on successful encoding or the original input string on error.
	 */
	public static String urlEncode(String string) {
		try{
			string = URLEncoder.encode(string, "UTF-8");
		}catch(Exception exp){
			//string will unchanged return
		}
		
		// When encoding fails, the input is returned unchanged. A null input returns null.
		return string;
	}

	public static String gcmSenderId = "869976909541";

	/**
	 * Region look up
	 * @param countryCode
	 * @return
	 */
	public static String lookupRegion(String countryCode) {
		// Opens the cache on the application context only for this one lookup.
		CallLogCache cache = new CallLogCache(AppPrefs.getAppContext());
		
		String region = cache.findRegion(countryCode);
		
		cache.close();
		
		return region;
	}
	
	/**
	 * Country code look up.
	 * @param countryCode
	 * @return The dialing code.
	 */
	public static String lookupCountryCode(String countryCode) {
		CallLogCache cache = new CallLogCache(AppPrefs.getAppContext());
		
		String dialingCode = cache.findCountryCode(countryCode);
		
		cache.close();
		
		return dialingCode;
	}
	
	/**
	 * Get sim ISO country code.
	 * @return The ISO country code for the registered country or returns null.
	 */
	public static String getSimCountryIso() {
		// Can be empty or null when there is no usable SIM.
		return ((TelephonyManager) AppPrefs.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
	}

	/**
	 * Gets the SimSerial number of current sim card
	 */
	public static String getSimSerial() {
		return ((TelephonyManager) AppPrefs.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
	}
	
	/**
	 * Normalize to GSM format.
	 * @param telephoneNumber
	 * @return The GSM formatted number.
	 */
	public static String normalizeNumber(String telephoneNumber) {
		// The result starts with "00" and keeps only digits and commas. With SIM code 49, "+49 170
		// 1234", "0170 1234", "491701234" and "1701234" all become "00491701234". A null input
		// throws.
		String localTelephoneNumber = null;
		
		// get the plain number
		if (telephoneNumber.startsWith("00")) {
			// number is already ok
			localTelephoneNumber = telephoneNumber.replaceAll("[^0-9,]", "");
		} else {
			String countryCodeString;
			String phoneNumberOnly = null;
			
			if (telephoneNumber.startsWith("+")) {
				phoneNumberOnly = telephoneNumber.replace("+", "00").replaceAll("[^0-9,]", "");
			} else {
				phoneNumberOnly = telephoneNumber.replaceAll("[^0-9,]", "");
				
				// add the country code
				countryCodeString = getSimCountryIso();
				
				if (countryCodeString != null) {
					countryCodeString = lookupCountryCode(countryCodeString);
				}
				
				// Falls back to 49 when the SIM country is unknown or is not found in the cache.
				if (countryCodeString == null) {
					countryCodeString = "49";
				}
				
				// prefix the country code
				if (phoneNumberOnly.startsWith("0")) {
					phoneNumberOnly = "00"+countryCodeString+phoneNumberOnly.substring(1);
				} else if (countryCodeString.length()>1 && phoneNumberOnly.startsWith(countryCodeString)) {
					phoneNumberOnly = "00"+phoneNumberOnly;
				} else {
					phoneNumberOnly = "00"+countryCodeString+phoneNumberOnly;
				}
			}
			localTelephoneNumber = phoneNumberOnly;
		}
		
		return localTelephoneNumber;
	}
	
	/**
	 * Creates a new HttpClient.
	 */
	public static HttpClient createHttpClient() {
	    HttpClient client = null;
	    
	    try {
	        // Registers both plain and TLS schemes on a thread-safe connection manager. Any setup
	        // failure falls back to a default client.
	        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
	        
	        HttpParams params = new BasicHttpParams();
	        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
	        
	        SchemeRegistry registry = new SchemeRegistry();
	        
	        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	        registry.register(new Scheme("https", sf, 443));
	        
	        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
	        
	        client = new DefaultHttpClient(ccm, params);
	    } catch (Exception e) {
	        client = new DefaultHttpClient();
	    }
	    
	    return client;
	}

	/**
	 * Known German mobile prefixes.
	 */
	private static String prefixes[] = {"151", "152", "155", "157", "159", "160", "162", "163", "170", "171", "172", "173", "174", "175", "176", "177", "178", "179"};

	/**
	 * Check if phone number belonges to a mobile.
	 * @param phoneNumber number to check in GSM format.
	 * @return The check result.
	 */
	public static boolean isGermanMobile(String phoneNumber) {
		boolean ret = false;
		
		if (phoneNumber.startsWith("0049")) {
			// Takes the three digits after "0049", so "00491701234" gives "170". Input shorter
			// than 7 characters throws.
			String prefix = phoneNumber.substring(4, 7);
			
			for (int i = 0; i < prefixes.length && !ret; i++) {
				ret = prefixes[i].equals(prefix);
			}
		}
		
		return ret;
	}
	
	/**
	 * Any method other than "get" is sent as a form-encoded POST. Returns null when the body is
	 * empty or the form cannot be encoded. I/O errors are rethrown unchecked.
	 */
	public static ApiResponse sendHttpRequest(String method, String url, List<BasicNameValuePair> params) {
		// The system property "restApiUrl" (such as "http://127.0.0.1:8080") replaces the API host.
		if (System.getProperty("restApiUrl") != null) {
			url = url.replaceFirst("^https?://[^/]+", System.getProperty("restApiUrl"));
		}
		// set timeout
		HttpParams connectParams = new BasicHttpParams();
		// The timeouts are read from the static fields each time this is called.
		HttpConnectionParams.setConnectionTimeout(connectParams, connectTimeout);
		HttpConnectionParams.setSoTimeout(connectParams, soTimeout);

		DefaultHttpClient httpClient = (DefaultHttpClient) ApiUtils.createHttpClient();
		httpClient.setParams(connectParams);
		
		HttpRequestBase request = null;
		
		if (method.equals("get")) {
			request = new HttpGet(url);
		} else {
			request = new HttpPost(url);
			request.setHeader("Content-Type", "application/x-www-form-urlencoded");
			// set post data 
			if (params != null) {
				try {
					((HttpPost) request).setEntity(new UrlEncodedFormEntity(params));
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		request.setHeader("Accept", "text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
				
		try {
			HttpResponse response = httpClient.execute(request) ;
			InputStream data = response.getEntity() .getContent();
			
			BufferedReader br = new BufferedReader(new InputStreamReader(data)); 
			StringBuilder responseOutput = new StringBuilder(); 
		     
			String line = null; 
		    while((line = br.readLine()) != null ) { 
		    	// Line endings become "\n", and one is added after the last line too.
		    	responseOutput.append(line + "\n"); 
		    } 

		    // close http connection	
		    data.close() ;
		    
		    String body = responseOutput.toString();
		    ApiResponse reply = null;
		    
		    if (body != null && !body.equals("")) {
		    	reply =  new ApiResponse(body);
		    }
		    
			return reply;
		} catch (IOException e) {
			// I/O errors propagate to the caller unchecked
			throw ApiUtils.<RuntimeException>rethrowUnchecked(e);
		} finally {
			// Every call builds its own client, so its connections are shut down here, on errors too.
			httpClient.getConnectionManager() .shutdown() ;
		}
	}

	/**
	 * Throws the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast is erased, so any Throwable, checked or not, propagates unchanged. The return
		// type only lets callers write "throw".
		throw (T) thrown;
	}

	/**
	 * Parses the API response into a string list.
	 * @param reply The api response to read.
	 * @return The resulting hash map with keys and values.
	 */
	public static HashMap parseResponseMap(ApiResponse reply) {
		HashMap fields = null;
	
		if (reply != null && reply.statusCode == 0) {
			fields = new HashMap();
			
	        // Reads only the direct element children of the first <result> element. Each name maps
	        // to the value of its first child node. Empty elements are left out, and for a
	        // repeated name the last value wins.
	        NodeList parent = reply.document.getElementsByTagName("result");
	        
	        if (parent.getLength() > 0) {
	        	NodeList nl = parent.item(0).getChildNodes();
	        	
	            for (int i = 0; i < nl.getLength(); i++) {
	            	Node node = nl.item(i);
	            	
	            	if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
	                	Node value = node.getFirstChild();
	            		
	                	if (value != null) {
	                		fields.put(node.getNodeName(), value.getNodeValue());
	                	}
	            	}
	            }
	        }
		}
	
		return fields;
	}

	/**
	 * Gets app language code for API queries.
	 * @return "0" for German, "1" for all other languages.
	 */
	public static String getLanguageCode() {
		String code = "0";
		
		if (!Locale.getDefault().getLanguage().equalsIgnoreCase("de")) {
			code = "1";
		}
		
		return code;
	}
	
	/**
	 * Parses the DID entries of the response and stores them in the cache.
	 * @param response The response to parse.
	 */
	public static void storeDidEntries(String response) {
		Matcher didMatcher = Pattern.compile("<didid>(.*?)</didid>", Pattern.DOTALL).matcher(response);
		Matcher dialinMatcher = Pattern.compile("<dialin>(.*?)</dialin>", Pattern.DOTALL).matcher(response);
		Matcher countryMatcher = Pattern.compile("<country>(.*?)</country>", Pattern.DOTALL).matcher(response);
		Matcher dnidFunctionMatcher = Pattern.compile("<dnidfunction>(.*?)</dnidfunction>", Pattern.DOTALL).matcher(response);
		
		List<String> dids = new ArrayList<String>(); 
		List<String> dialins = new ArrayList<String>(); 
		List<String> countrys = new ArrayList<String>(); 
		List<String> dnidFunctions = new ArrayList<String>();
		
		while (didMatcher.find()) {
			dids.add(didMatcher.group(1)); 
		}
		
		while (dialinMatcher.find()) {
			dialins.add(dialinMatcher.group(1));
		}
		
		while (countryMatcher.find()) {
			countrys.add(countryMatcher.group(1));
		}
		
		while (dnidFunctionMatcher.find()) {
			dnidFunctions.add(dnidFunctionMatcher.group(1));
		}
		
		// Entries pair up by position, so each of the four tags must occur as often as <didid>.
		Object[] didArray = dids.toArray(); 
		Object[] dialinArray = dialins.toArray(); 
		Object[] countryArray = countrys.toArray(); 
		Object[] dnidFunctionArray = dnidFunctions.toArray();
		
		CallLogCache cache = new CallLogCache();
		
		// The cache is cleared first, so the stored entries are replaced, not merged.
		cache.clear();
		
		for (int i=0; i<didArray.length; i++) { 
			cache.insert(String.valueOf(didArray[i]),String.valueOf(dialinArray[i]), String.valueOf(countryArray[i]), String.valueOf(dnidFunctionArray[i]));
		}
		cache.close();
	}

	/**
	 * Sends HTTP GET.
	 * @param url The URL to load.
	 * @return The result of the operation.
	 */
    public final ApiResponse requestGet(String url) {
		GetRequestTask executer = new GetRequestTask();
		ApiResponse response = null;
		
		try {
			// get() blocks the calling thread until the task finishes. Interrupts and task
			// failures are logged, and null is returned.
			response = executer.execute(url).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		return response;
    }

    /**
     * Sends HTTP POST.
     * @param url The URL to load.
     * @return The result of the operation.
     */
    public final ApiResponse requestPost(String url) {
		PostRequestTask executer = new PostRequestTask();
		ApiResponse response = null;
		
		try {
			response = executer.execute(url).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		return response;
    }

	/**
	 * Updates the balance in the UI. 
	 * @param balanceString balance to show
	 * @param container container activity
	 */
	public static void updateBalanceViews(String balanceString, Activity container) {
		TextView balanceView = null;
		
		try {
			balanceView = (TextView) container.findViewById(R.id.balance);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (balanceView != null && balanceString != null) {
			// Throws on a non-numeric balance. The balance is shown with two decimals in the
			// default locale, so 5 appears as "5.00" or "5,00".
			float balance = Float.valueOf(balanceString);
			// set text
		    DecimalFormat formatter = new DecimalFormat("0.00");
		    
		    // format balance
		    String balanceStringFormated = formatter.format(balance);

		    balanceView.setText(balanceStringFormated+" " +'\u20AC'+ "\n" + " " + container.getResources().getString(R.string.dynamicbalance));
		    // The second balance label is set only for MoreActivity.
		    if(container.getClass().getCanonicalName().equals("com.solsalor.tel.MoreActivity")){
		 	 TextView balance_text = (TextView) container.findViewById(R.id.balance_c);
		 	 balance_text.setText(balanceStringFormated+" " + '\u20AC');
		 }
		}
		
		ProgressBar balanceProgressBar = null;
		
		// hide progress bar
		 balanceProgressBar = (ProgressBar) container.findViewById(R.id.progress);
		
		if (balanceProgressBar != null) {
			balanceProgressBar.setVisibility(ProgressBar.GONE);
		}
		
		// hide progress bar
		balanceProgressBar = (ProgressBar) container.findViewById(R.id.progress_c);
		

		 if (balanceProgressBar != null) {
			balanceProgressBar.setVisibility(ProgressBar.GONE );
		}
	}

	/**
	 * Gets current connectivity state.
	 * @return Connectivity state in boolean value: true when the network counts as offline for the
	 *         API, that is down, or mobile data over GPRS (as MoreActivity counts it).
	 */
	
	public static boolean isOffline(Context context) {
		AppPrefs prefs = AppPrefs.getInstance(context);
		// A missing flag counts as true. When the flag is true, the result is true without
		// checking connectivity.
		boolean isNetworkDown = prefs.getBoolean("isNetworkDown", true);
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo dataInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        TelephonyManager telephonyManager = (TelephonyManager) AppPrefs.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
		int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
		try {
			networkType = telephonyManager.getNetworkType();
		} catch (SecurityException e) {
			// Without the phone-state permission the type stays unknown, as in MoreActivity.
		}

		// Otherwise the result is true only when mobile data is connected and the network type is
		// GPRS, because && binds before ||. A device without mobile radio has no mobile network info.
		return  isNetworkDown || (dataInfo != null && dataInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) && 
				networkType == TelephonyManager.NETWORK_TYPE_GPRS;
	}
}
