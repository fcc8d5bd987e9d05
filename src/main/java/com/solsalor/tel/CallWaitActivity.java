/*
 * Routes one outgoing call, using the number, caller ID, token and switches stored in prefs. It
 * picks one of several paths: a callback requested from a REST service, a dial-in number from the
 * local call-log cache or from the REST service, a country fallback dial-in with the destination
 * appended as a dial string, a direct call, or an SMS. onCreate starts the routing on a separate
 * thread only when prefs mark the start as coming from the call receiver; otherwise it opens the
 * tab browser. Dialogs and toasts are posted through runOnUiThread, and the fields dnidFunction,
 * callingRate, frbNumber and directCall carry results from routing into the dialogs and the dial
 * helpers. Prefs such as sLastCalledNumber, sUsedDialinNo, bAddCallLog, bDirect and bDcall record
 * what was dialed.
 */
package com.solsalor.tel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CallWaitActivity extends FRBActivity {
	protected String token;
	public final String logTag = "CallWaitActivity";

	ProgressDialog progressDialog;
	Handler handler;
	/**
	 * Set in routeCall from isGermanMobile on the normalized destination. confirmFrbCall and the
	 * fallback decision in routeCall read it.
	 */
	private boolean frbNumber = false;
	/**
	 * When true, dialNumber skips the "+" suffix. Routing sets it just before dialing the
	 * destination itself instead of a dial-in.
	 */
	boolean directCall = false;
	/**
	 * Comes from the cache row or the REST reply. The value 12 selects the "free" call mode
	 * instead of "normal".
	 */
	int dnidFunction = 0;
	/**
	 * Rate per minute in the unit that placeCall multiplies by 100 to show cents. It is
	 * overwritten by each cache hit or REST reply and is then reused by later calls in the same
	 * activity.
	 */
	float callingRate = 0.0f;
	Thread waitThread = null;
	/**
	 * dismissWaitDialog posts the hide task only while this is false. With the initial value true,
	 * that method returns at once.
	 */
	boolean waitDone = true;
	ProgressDialog callProgressDialog = null;
	ProgressDialog waitDialog = null;
	AlertDialog alertDialog = null;
	/**
	 * Request code passed with the permission request in onCreate.
	 */
	final int permissionRequestCode = 99;

	/**
	 * Updates the mobile number of the contact with the given display name,
	 * or creates a new contact with that name and number if none exists.
	 */
	static void saveContactNumber(CallWaitActivity activity, String contactName, String contactNumber) {
		// Any phone row with this display name counts as an existing contact.
		String[] projection = { "data1", "data2" };
		// A phone row with this display name counts as an existing contact. The update branch
		// below then changes only rows of the mobile phone type. If the contact has no mobile row,
		// the update matches nothing and no number is added.
		if (activity.managedQuery(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
				"display_name=?", new String[] { contactName }, null).getCount() > 0) {
			ContentResolver resolver = activity.getContentResolver();
			String where = "display_name = ? AND mimetype = ? AND "
					+ ContactsContract.CommonDataKinds.Phone.TYPE + " = ? ";
			// The MIME type is the phone item type. The third argument limits the update to
			// numbers stored as mobile.
			String[] whereArgs = { contactName, "vnd.android.cursor.item/phone_v2", String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) };
			Cursor contactCursor = activity.managedQuery(ContactsContract.Data.CONTENT_URI, null, where,
					whereArgs, null);
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			if (contactCursor != null) {
				ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
						.withSelection(where, whereArgs).withValue("data1", contactNumber).build());
				contactCursor.close();
				try {
					// Both the RemoteException and the OperationApplicationException are only
					// printed, so the caller cannot tell whether the update happened.
					resolver.applyBatch("com.android.contacts", ops);
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (OperationApplicationException e) {
					e.printStackTrace();
				}
			}
		} else {
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			// Index 0 is the raw contact insert. Both data inserts back-reference it, so their
			// raw_contact_id becomes the id created by that first operation in the same batch.
			int rawContactIndex = ops.size();
			ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
					.withValue("account_type", null).withValue("account_name", null).build());
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference("raw_contact_id", rawContactIndex)
					.withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", contactName).build());
			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference("raw_contact_id", rawContactIndex)
					.withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", contactNumber)
					.withValue("data2", Integer.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)).build());
			try {
				// The three inserts run as one batch. Any failure is swallowed without a log
				// entry.
				activity.getContentResolver().applyBatch("com.android.contacts", ops);
			} catch (RemoteException | OperationApplicationException e) {
			}
		}
	}

	/**
	 * Starts a phone call to the given tel: URI and finishes the activity.
	 * If Sipdroid is installed and the call is not a direct one, a "+" is
	 * appended to the URI.
	 * 
	 * @param number
	 *            tel: URI to call.
	 */
	final void dialNumber(String number) {
		// The suffix goes after the whole URI. For example, "tel:0301234" becomes "tel:0301234+"
		// when the package checked below is installed and the call is not direct.
		String pre = "";

		try {
			if (!directCall) {
				// getApplicationInfo throws NameNotFoundException when the package is absent, so
				// pre stays empty in that case.
				ApplicationInfo info = this.getPackageManager().getApplicationInfo("org.sipdroid.sipua", 0);
				if (info != null) {
					pre = "+";
				}
			}
		} catch (PackageManager.NameNotFoundException NnfE) {
		}
		Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number + pre));
		// NEW_TASK lets the call intent start even though this activity finishes right after.
		dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			// Blocks the calling thread for one second before the call intent is sent.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		startActivity(dialIntent);

		// The activity finishes as soon as the call has been handed to the dialer.
		finish();
	}

	/**
	 * Writes a zero-duration outgoing entry for the destination into the system call log, then
	 * requests the callback. With no network, the destination goes out by SMS instead of through
	 * the REST call.
	 */
	final void startCallbackCall(String callerIDCallback, String destinationCallback) {
		// Marks in prefs that the current call is a callback.
		prefs.putBoolean("callback", true);
		Uri uri = Uri.parse("content://call_log/calls");

		ContentValues values = new ContentValues(4);

		values.put(android.provider.CallLog.Calls.NUMBER, destinationCallback);
		values.put(android.provider.CallLog.Calls.DATE, Calendar.getInstance()
				.getTime().getTime());
		values.put(android.provider.CallLog.Calls.DURATION, "0");
		values.put(android.provider.CallLog.Calls.TYPE,
				Integer.valueOf(CallLog.Calls.OUTGOING_TYPE));

		// Writing to the call log needs the call-log write permission. Without it, the insert
		// throws a SecurityException and no callback or SMS follows.
		getContentResolver().insert(uri, values);

		if (ApiUtils.isOffline(this)) {
			sendSmsFallback(destinationCallback);
		} else {
			requestCallback(callerIDCallback, destinationCallback);
		}
	}

	/**
	 * Places a call of the given mode without a caller ID.
	 * 
	 * @param callMode
	 *            One of "normal", "free", "fallback" or "callback".
	 * @param dialinCached
	 *            tel: URI of the dial-in number.
	 * @param normalizedNumberDest
	 *            Normalized number the user wants to call.
	 * @param provRate
	 *            Calling rate shown to the user.
	 */
	private void connectCall(String callMode, String dialinCached,
			String normalizedNumberDest, Double provRate) {
		placeCall(callMode, dialinCached, null, normalizedNumberDest, provRate);

	}

	/**
	 * Starts the call for the given mode. Modes "normal", "free" and "fallback" dial dialinCached,
	 * and "callback" asks the service to call back callerID and normalizedNumberDest. Unless the
	 * user has turned the info dialog off, the dial-in modes first show a confirmation dialog
	 * whose OK listener receives every argument needed to dial later.
	 */
	final void placeCall(String callMode, String dialinCached,
			String callerID, String normalizedNumberDest, Double provRate) {

		// The keep-alive thread starts before the confirmation dialog, so it also runs while the
		// user decides.
		if (callMode.equals("normal") || callMode.equals("free") || callMode.equals("fallback")) {
			Thread keepMobileNetworkAlive = new Thread(new NetworkKeepAliveTask(this));
			keepMobileNetworkAlive.start();
		}
		// With the dialog turned off, the dial-in modes dial at once. A callback skips the dialog
		// in both branches, and any other mode string does nothing here.
		if (prefs.getBoolean("call_no_show_dialog", false)) {
			if (callMode.equals("normal") || callMode.equals("free") || callMode.equals("fallback"))
				dialNumber(dialinCached);
			else if (callMode.equals("callback"))
				startCallbackCall(callerID, normalizedNumberDest);
		}
		else {
			if (callMode.equals("callback"))
				startCallbackCall(callerID, normalizedNumberDest);

			else {

				View checkboxView = View.inflate(this, R.layout.checkbox, null);
				CheckBox dontShowAgain = (CheckBox) checkboxView.findViewById(R.id.checkbox);
				dontShowAgain.setChecked(prefs.getBoolean("call_no_show_dialog", false));
				dontShowAgain.setOnCheckedChangeListener(new DontShowCheckListener(this));
				dontShowAgain.setText(R.string.btndonotshow);

				int iMessage = R.string.callinfodialogtext_callthrough;
				if (callMode.equals("free"))
					iMessage = R.string.callinfodialogtext_800;
				else if (callMode.equals("callback"))
					iMessage = R.string.callinfodialogtext_callback;

				// The template placeholders {NUMBER}, {PRICE} and {CURINFO} are filled here.
				// Without a positive rate, price and unit are blanked.
				String sMessage = getString(iMessage).replace("{NUMBER}", normalizedNumberDest);

				if (provRate > 0) {
					// The rate is shown in cents. For example, provRate 0.029 gives "2.90"
					// followed by " Cent/Min".
					sMessage = sMessage.replace("{PRICE}", String.format("%.02f", provRate * 100));
					sMessage = sMessage.replace("{CURINFO}", " Cent/Min");
				}
				else {
					sMessage = sMessage.replace("{PRICE}", "");
					sMessage = sMessage.replace("{CURINFO}", "");
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(sMessage).setView(checkboxView).setCancelable(
						false).setPositiveButton(R.string.btnok, new ConfirmCallClickListener(
						this, callMode, dialinCached, callerID, normalizedNumberDest)).setNegativeButton(R.string.btncancel, new CancelCallClickListener(this));

				// The builder is handed to a task on the UI thread, because routing may call this
				// method from a background thread.
				runOnUiThread(new ShowDialogTask(this, builder));

			}
		}

	}

	/**
	 * Ask the user whether the call should be placed through the service or
	 * directly.
	 * 
	 * @param numberToCall
	 *            Number the user wants to call.
	 */
	private void confirmFrbCall(String dialinDcalling, String numberToCall, boolean showCustomNotice, double callRate) {
		// Picks one of two wordings. The service-call wording is used only when the destination is
		// a German mobile and the caller passed showCustomNotice true. Both listeners receive
		// callFrbFlag, so they can tell which question was asked.
		int iDialogText;
		String positiveChoice;
		String negativeChoice;

		boolean callFrbFlag;

		if (frbNumber && showCustomNotice) {
			positiveChoice = getString(R.string.yes_frb);
			negativeChoice = getString(R.string.no_frb);
			iDialogText = R.string.call_frb;
			callFrbFlag = true;
		} else {
			positiveChoice = getString(R.string.yes_direct);
			negativeChoice = getString(R.string.no_direct);
			iDialogText = R.string.call_direct;
			callFrbFlag = false;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(iDialogText).setCancelable(false).setPositiveButton(positiveChoice, new FrbYesClickListener(this, dialinDcalling, numberToCall, callFrbFlag, callRate)).setNegativeButton(negativeChoice, new FrbNoClickListener(this, numberToCall, callFrbFlag, dialinDcalling, callRate));

		// Show the dialog.
		runOnUiThread(new ShowFrbDialogTask(this, builder));
	}

	/**
	 * Helper method to check whether a network operator is enabled for a
	 * national call.
	 * 
	 * @param provider
	 *            Name of the network operator.
	 * @return False, if the number is national and the given network
	 *         operator is disabled. True otherwise.
	 */
	private static boolean isAllowedProvider(String provider,
			String normalizedNumber, boolean bTMO, boolean bVF, boolean bEP,
			boolean bO2, boolean bVistream) {
		// The result starts true and becomes false only for a national number whose provider is
		// one of the five names and is disabled. For example, "0033..." is not national and
		// returns true, while "0171..." or "0049171..." with provider "eplus" and bEP false
		// returns false. Unknown provider names also return true.
		boolean isFrbCall = true;

		// National call?
		if (!(normalizedNumber.startsWith("00") && !normalizedNumber
				.startsWith("0049"))
				&& !(normalizedNumber.startsWith("+") && !normalizedNumber
						.startsWith("+49"))) {

			// Provider disabled?
			if (provider.equals("tmobile")) {
				if (!bTMO)
					isFrbCall = false;
			} else if (provider.equals("vodafone")) {
				if (!bVF)
					isFrbCall = false;
			} else if (provider.equals("eplus")) {
				if (!bEP)
					isFrbCall = false;
			} else if (provider.equals("o2")) {
				if (!bO2)
					isFrbCall = false;
			} else if (provider.equals("vistream"))
				if (!bVistream)
					isFrbCall = false;
		}

		return isFrbCall;
	}

	/**
	 * Send the given number by SMS to the service number.
	 * 
	 * @param number
	 */
	private void sendSmsFallback(final String number) {

		// The notice goes to the UI thread. The SMS body is just the number, and with null sent
		// and delivery intents its outcome is not tracked.
		this.runOnUiThread(new SmsFallbackNotice(this));
		SmsManager smsManager = SmsManager.getDefault();

		smsManager.sendTextMessage("+490000000000", null, number, null, null);
	}

	private void placeRoutedCall(String callBackString, String callBackCallerID,
			String callBackDestination, Double callBackRate) {
		// Passes no dial-in number, which fits only the "callback" mode, because placeCall uses
		// dialinCached only for the dial-in modes.
		placeCall(callBackString, null, callBackCallerID, callBackDestination, callBackRate);
	}

	/**
	 * Asks the REST service to call back callbackCallerID and connect it to callbackDestination.
	 * Any exception, including a timeout, shows a failure toast, sends the destination by SMS and
	 * returns false. A reply that is neither success, "No credit" nor "Authentication failure"
	 * falls back to dialing the destination directly. It returns true when the wait yields no
	 * reply object.
	 */
	private boolean requestCallback(String callbackCallerID, String callbackDestination) {
		boolean bAuthFailure = false;

		Thread interceptResetThread = new InterceptResetThread(this);
		interceptResetThread.start();

		String tempToken = prefs.getString("token", "");

		List<NameValuePair> pairs = new ArrayList<NameValuePair>(2);
		pairs.add(new BasicNameValuePair("callerid", callbackCallerID));
		pairs.add(new BasicNameValuePair("destination", callbackDestination));
		pairs.add(new BasicNameValuePair("token", tempToken));
		ApiResponse resultCB = null;

		try {
			RestRequestTask cbTask = new RestRequestTask(this);
			// The task receives the URL followed by caller ID, destination and token as positional
			// arguments.
			cbTask.execute("https://rest.service.example/callback/", callbackCallerID, callbackDestination, tempToken);

			// Waits at most five seconds. A timeout throws TimeoutException and takes the SMS path
			// below.
			resultCB = cbTask.get(5000, TimeUnit.MILLISECONDS);
			// Cancelling after get stops the task if it is still running. A finished task is not
			// affected.
			cbTask.cancel(true);
		} catch (Exception e) {
			Log.i(logTag, "Callback exception!");
			e.printStackTrace();
			this.runOnUiThread(new CallbackFailedToast(this));
			sendSmsFallback(callbackDestination);
			return false;
		} finally {
			// This finally also runs when the catch block returns early, so the wait dialog is
			// hidden on every path.
			try {
				this.dismissWaitDialog();
			} catch (Exception e) {
			}
		}

		// dismiss wait screen
		if (waitDialog != null && waitDialog.isShowing()) {
			try {
				waitDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (resultCB != null) {
			boolean bCallSuccess = resultCB.getValue("status").equals("success");
			boolean bNoCredit = false;

			if (resultCB.getValue("status").equals("error")) {
				// check error codes
				bNoCredit = resultCB.getValue("message").equals("No credit");
				bAuthFailure = resultCB.getValue("message").equals("Authentication failure");
			}

			if (bCallSuccess)
				runOnUiThread(new CallbackSuccessToast(this));
			else if (bNoCredit) {
				// The theme is reset here to the same translucent style chosen in onCreate before
				// the no-credit toast is posted.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					this.setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				} else {
					this.setTheme(android.R.style.Theme_Translucent);
				}

				runOnUiThread(new NoCreditToast(this));
			}
			else if (bAuthFailure)
				runOnUiThread(new AuthFailureToast(this));
			else
				dialNumber("tel:" + callbackDestination);

			return bCallSuccess;
		}

		// Reached only when the five-second wait returned null without throwing. It clears the
		// intercept flag and reports success.
		prefs.putBoolean("bInterceptDone", false);

		return true;
	}

	private void dismissWaitDialog() {
		try {
			if (waitDone)
				return;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The hide task is posted to the UI thread because callers run on routing threads.
			this.runOnUiThread(new HideWaitDialogTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected final void showNoNetwork() {
		this.runOnUiThread(new NoNetworkNotice(this));
	}

	/**
	 * Routes the number in sLastCalledNumber. With the callback option on, it requests a callback.
	 * Otherwise call method 1 first tries a cached dial-in, then when online asks the REST service
	 * (up to two requests), and on failure falls back to a question dialog, the country fallback
	 * dial-in or a callback. Call method 4 sends the number by SMS, and other methods do nothing.
	 */
	protected final void routeCall() {

		String callerID = prefs.getString("callerid", "");

		String sCountryPref = prefs.getString("sCountryPref", "de");

		boolean bActiv = prefs.getBoolean("bAppActivatedPref", true);
		boolean bActiv2 = prefs.getBoolean("bAppAutodialPref", true);

		boolean bCallBackOption = prefs.getBoolean("bNetworkRoaming", false);

		boolean bUseAPI = prefs.getBoolean("UseAPI", false);

		token = prefs.getString("token", "");

		String number = prefs.getString("sLastCalledNumber", "");

		Integer callMethod = prefs.getInt("iCallMethod");

		boolean bTMO = prefs.getBoolean("bTmob", true);
		boolean bVF = prefs.getBoolean("bVodafone", true);
		boolean bEP = prefs.getBoolean("bEPlus", true);
		boolean bO2 = prefs.getBoolean("bO2", true);
		boolean bVistream = prefs.getBoolean("bVistream", true);
		boolean bMobileOption = prefs.getBoolean("bMobileoption", true);

		boolean bHasCallBackOption = true;

		// Callback routing is turned off only when the app is not activated and every one of the
		// five providers is disabled.
		if (!bActiv && !bTMO && !bVF && !bEP && !bO2 && !bVistream)
			bHasCallBackOption = false;

		// The explicit callback setting overrides everything above and forces the callback route.
		if (prefs.getBoolean("bcallBackOption", false)) {
			bCallBackOption = true;
			bHasCallBackOption = true;
		}

		String dialinNo = "";
		long rDate = 0;
		String prov = "";

		if (bHasCallBackOption) {
			if (bCallBackOption)
			{
				placeRoutedCall("callback", callerID,
						ApiUtils.normalizeNumber(number), Double.valueOf(callingRate));
			} else {
				// The non-short-circuit & on booleans gives the same result as &&. It is true only
				// if all five providers are enabled.
				boolean bAllAllowed = (bTMO & bVF & bEP & bO2 & bVistream);

				CallLogCache cbLogCache = new CallLogCache(getBaseContext());

				switch (callMethod) {
				case 1:
					String normalizedNumberDest = ApiUtils
							.normalizeNumber(number);

					frbNumber = ApiUtils
							.isGermanMobile(normalizedNumberDest);

					// Single quotes in the number are doubled to keep it inside the SQL literal.
					// Rows marked 'nocache' are excluded, and the most-called row comes first.
					// Columns by index: 0 provider, 2 dial-in number, 4 record date, 5
					// dnidFunction, 6 rate.
					Cursor calllogResult = cbLogCache.query("tcalllog", new String[] { "network_provider, dialing_no, dcalling_no, call_count, record_date, dnidFunction, rate" },
							"dialing_no='" + normalizedNumberDest.replace("'", "''") + "' AND network_provider <> 'nocache' order by  call_count DESC");

					if (calllogResult != null) {
						if (calllogResult.getCount() > 0) {
							calllogResult.moveToFirst();
							prov = calllogResult.getString(0);

							dialinNo = calllogResult.getString(2);

							String dnidFunc = calllogResult.getString(5);
							String sRate = calllogResult.getString(6);

							rDate = calllogResult.getLong(4);

							if (dnidFunc != null) {
								dnidFunction = Integer.parseInt(dnidFunc);
							}

							if (sRate != null) {
								callingRate = Float.parseFloat(sRate);
							}

						}
						else
							dialinNo = "";

						calllogResult.close();
					}

					if (!ApiUtils.isOffline(this) && callerID.length() >= 7) {

						// A cached dial-in is used directly unless UseAPI forces a fresh REST
						// lookup.
						if (!dialinNo.equals("") && !bUseAPI) {
							// cached dial-in number for this destination
							prefs.putString("sLastCalledNumber", number);
							prefs.putBoolean("bAddCallLog", true);
							prefs.putString("sUsedDialinNo", dialinNo);

							// A cached row with an empty provider is resolved from the number
							// through the cache's provider lookup.
							if (isAllowedProvider(prov.equals("") ? cbLogCache.getProvider(number) : prov,
									number, bTMO, bVF, bEP, bO2, bVistream)) {
								connectCall("normal", "tel:" + dialinNo, normalizedNumberDest, Double.valueOf(callingRate));
								cbLogCache.saveDialin(number, dialinNo, prov, dnidFunction, callingRate);
								break;
							}

							prefs.putBoolean("bDirect", true);
							directCall = true;
							dialNumber("tel:" + number);
							break;
						}

						this.runOnUiThread(new DialinWaitNotice(this));

						// if there is no match log done so far, get dialin from api
						try {
							boolean bDialDone = false;
							int nCount = 0;
							// At most two requests are sent. A second one happens after a 1001 or
							// 1005 token refresh, or after a success reply while bActiv2 is false.
							// Any other failure throws straight into the fallback catch.
							do {
								ApiResponse result = null;
								try {
									RestRequestTask dialinTask = new RestRequestTask(this);
									dialinTask.execute("https://rest.service.example/dialin", callerID, number, this.token);
									result = dialinTask.get(70000, TimeUnit.MILLISECONDS);

									dialinTask.cancel(true);
								} catch (Exception e) {
									e.printStackTrace();
								}

								if (result != null && result.statusCode == 0) {
									String CallBackDestination = result.getValue("dialin");

									String dialinProvider = result.getValue("provider");
									String overlap = result.getValue("overlap");
									// A missing or non-numeric field throws NumberFormatException
									// here, which also lands in the fallback catch.
									dnidFunction = Integer.parseInt(result.getValue("dnidfunction"));
									callingRate = Float.parseFloat(result.getValue("callingrate"));

									if (bActiv2) {

										prefs.putString("sLastCalledNumber", number);
										prefs.putBoolean("bAddCallLog", true);

										prefs.putString("sUsedDialinNo", CallBackDestination);
										prefs.putString("PROVIDER_DIALIN", dialinProvider);

										boolean isAllowed = isAllowedProvider(
												dialinProvider,
												number,
												bTMO,
												bVF,
												bEP,
												bO2,
												bVistream);

										String CallBackString;
										if (overlap.equals("0")) {
											// no overlap
											CallBackString = "tel:"
													+ CallBackDestination;
											// store dialin in provider db
											cbLogCache.saveDialin(number,
													CallBackDestination,
													"nocache",
													dnidFunction, callingRate);

											prefs.putBoolean("bDcall", true);
										}
										else {
											// overlap
											if (isAllowed) {
												CallBackString = "tel:"
														+ CallBackDestination;
												// store dialin in provider db
												cbLogCache.saveDialin(number, CallBackDestination, dialinProvider, dnidFunction, callingRate);
												prefs.putBoolean("bDcall", true);
											}
											else {
												// dial-in not possible
												prefs.putBoolean("bDirect", true);
												directCall = true;
												CallBackString = "tel:" + number;
											}
										}

										try {
											dismissWaitDialog();
										} catch (Exception e) {
										}

										if (directCall) {
											dialNumber(CallBackString);
										} else {
											// dnidFunction 12 selects "free" mode, and any other
											// value selects "normal".
											connectCall(dnidFunction == 12 ? "free" : "normal", CallBackString, normalizedNumberDest, Double.valueOf(callingRate));
										}
										bDialDone = true;
									}
								}
								else {
									// Codes 1001 and 1005 fetch a new session token for the
									// normalized caller ID and retry. If no token comes back, the
									// retry reuses the old one.
									if (result != null && (result.statusCode == 1001 || result.statusCode == 1005)) {
										// refresh token
										RestApiClient api = new RestApiClient(
												ApiUtils.normalizeNumber(callerID));
										String newToken = api.requestSessionToken();
										if (newToken != null) {
											this.token = newToken;
											prefs.putString("token", this.token);
										}
									} else {
										if (result != null) {
											String callrate = result
													.getValue("callrate");
											// An error reply may still carry a "callrate", which
											// then becomes the rate shown on the fallback path.
											if (callrate != null) // set call rate
											{
												callingRate = Float
														.parseFloat(callrate);
											}
										}
										throw new Exception(
												"No dialin got through REST API");
									}
								}
								nCount += 1;
							} while ((nCount < 2) && bDialDone == false);

							if (!bDialDone)
								throw new Exception("No dialin got through REST API");
						} catch (Exception e) {

							try {
								dismissWaitDialog();
							} catch (Exception e1) {
							}

							// Every failure path ends here. The fallback dial-in for the country
							// setting is recorded as used before one of the three outcomes below.
							String fallbackProvider = cbLogCache.getFallbackDialin(sCountryPref);
							prefs.putString("sLastCalledNumber", number);
							prefs.putBoolean("bAddCallLog", true);
							prefs.putString("sUsedDialinNo", fallbackProvider);

							// Because the first test requires a "0049" destination, the last
							// clause reduces to a German caller ID. Example: caller "+49170...",
							// destination "0049301234" (not a German mobile) asks the user. A
							// foreign destination skips the question and uses the fallback dial-in
							// or a callback.
							if (normalizedNumberDest.startsWith("0049") && (!bMobileOption || !bAllAllowed || !frbNumber)
									&& (!normalizedNumberDest.startsWith("0049") || callerID.startsWith("0049") || callerID.startsWith("+49"))) {

								boolean bAllowed = isAllowedProvider(
										cbLogCache.getProvider(normalizedNumberDest),
										normalizedNumberDest,
										bTMO,
										bVF,
										bEP,
										bO2,
										bVistream);

								confirmFrbCall(fallbackProvider, number, bAllowed, callingRate);
							} else if (fallbackProvider != null && !fallbackProvider.equals("")) {
								// In an Android dial string each comma is a pause, so the
								// destination and "#" are sent as tones after the fallback number
								// connects.
								String dialString = "tel:" + fallbackProvider + ",," + number + "#";
								connectCall("fallback", dialString, normalizedNumberDest, Double.valueOf(0.0));
							} else {
								placeRoutedCall("callback", callerID, normalizedNumberDest, Double.valueOf(callingRate));
							}

							e.printStackTrace();
						} finally {
							try {
								dismissWaitDialog();
							} catch (Exception e) {
							}
						}
						// Stops here so the offline branch below does not run after the REST path.
						break;
					}

					// Normal call
					if (bActiv2) {

						String fallbackProvider = cbLogCache.getFallbackDialin(sCountryPref);
						prefs.putString("sLastCalledNumber", number);
						prefs.putBoolean("bAddCallLog", true);
						prefs.putString("sUsedDialinNo", fallbackProvider);

						if (!prov.equals("")) {
							// cached providers recorded before 06:15 today are outdated
							SimpleDateFormat year = new SimpleDateFormat("yyyy-MM-dd");
							String date = year.format(Calendar.getInstance().getTime());
							// The cutoff is 06:15 today in local time. A provider stored yesterday
							// evening is dropped, while one stored at 07:00 today is kept. Between
							// midnight and 06:15 the cutoff lies in the future, so every cached
							// provider is dropped.
							String dayEarly = date + " 06:15:00";

							DateFormat formatter;
							Date cRecordDate = new Date();
							formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

							try {
								cRecordDate = formatter.parse(dayEarly);
								if (!(rDate >= cRecordDate.getTime()))
									prov = "";
							} catch (ParseException e) {
								e.printStackTrace();
								prov = "";
							}
						}

						if (prov.equals("")) {
							if (normalizedNumberDest.startsWith("0049") && (!bMobileOption || !bAllAllowed || !frbNumber)
									&& (!normalizedNumberDest.startsWith("0049") || callerID.startsWith("0049") || callerID.startsWith("+49"))) {

								boolean bAllowed = isAllowedProvider(
										cbLogCache.getProvider(normalizedNumberDest),
										normalizedNumberDest,
										bTMO,
										bVF,
										bEP,
										bO2,
										bVistream);

								confirmFrbCall(
										fallbackProvider,
										normalizedNumberDest,
										bAllowed, callingRate
								);
								break;
							}

							if (fallbackProvider != null && !fallbackProvider.equals("")) {
								String dialString = "tel:" + fallbackProvider + ",," + number + "#";
								connectCall("fallback", dialString, normalizedNumberDest, Double.valueOf(callingRate));
								break;
							}

							placeRoutedCall("callback", callerID, normalizedNumberDest, Double.valueOf(callingRate));
							break;
						}

						// calllog cache contains a number for this source call. check provider status
						boolean bAllowed = isAllowedProvider(
								prov,
								number,
								bTMO,
								bVF,
								bEP,
								bO2,
								bVistream);

						String CallBackString;
						String callMode;
						// A cached provider without a dial-in number still routes through the
						// fallback dial-in with the destination sent as tones.
						if (dialinNo.equals("")) {
							// using fallback dial-in
							CallBackString = "tel:" + fallbackProvider + ",," + number + "#";
							callMode = "fallback";
							dialinNo = "";
						} else {
							CallBackString = "tel:" + dialinNo;
							callMode = dnidFunction == 12 ? "free" : "normal";
							prefs.putString("sUsedDialinNo", dialinNo);
						}

						// A disallowed provider dials the destination directly. Only an allowed
						// cached dial-in is saved back to the cache.
						if (bAllowed) {
							connectCall(callMode, CallBackString, normalizedNumberDest, Double.valueOf(callingRate));
							if (!dialinNo.equals("")) {
								cbLogCache.saveDialin(number, dialinNo,
										prov, dnidFunction, callingRate);
							}
							break;
						}

						prefs.putBoolean("bDirect", true);
						directCall = true;
						dialNumber("tel:" + number);
					}
					break;
				case 4:
					// Sends the raw number to the fixed service number, without the notice that
					// sendSmsFallback shows.
					SmsManager smsManager = SmsManager.getDefault();

					smsManager.sendTextMessage("+490000000000", null, number, null, null);
					break;
				default:
					break;
				}
				cbLogCache.close();
			}
		}
	}

	/**
	 * Repeats the last call. With the callback option or roaming on, it requests a callback. With
	 * isNetworkDown false, it asks the REST service once without a token refresh and dials only
	 * when the reply has overlap "0". With isNetworkDown true, it uses the country fallback
	 * dial-in or, if there is none, a callback.
	 */
	public final void redialLast() {
		boolean bNetworkDownRetry = prefs.getBoolean("isNetworkDown", true);
		boolean bNetworkRoaming = prefs.getBoolean("bNetworkRoaming", false);
		boolean bCallBackOption = prefs.getBoolean("bcallBackOption", false);

		if (bCallBackOption || bNetworkRoaming) {
			String callerID = prefs.getString("callerid", "");
			String lastNumber = prefs.getString("sLastCalledNumberMain", "");
			prefs.putString("sLastCalledNumber", lastNumber);
			placeRoutedCall("callback", callerID, lastNumber, Double.valueOf(callingRate));
		} else {
			if (!bNetworkDownRetry) {
				String tempNumber = prefs.getString("sLastCalledNumber", "");
				String tempNumberMain = prefs.getString("sLastCalledNumberMain", "");
				String tempCallerID = prefs.getString("callerid", "");

				token = prefs.getString("token", "");

				this.runOnUiThread(new RedialWaitNotice(this));

				// get dialin from api
				try {
					ApiResponse result = null;

					try {
						RestRequestTask dialinTask = new RestRequestTask(this);
						// The request uses sLastCalledNumber, while the dialog and the stored last
						// number use sLastCalledNumberMain.
						dialinTask.execute("https://rest.service.example/dialin", tempCallerID, tempNumber, this.token);
						result = dialinTask.get(70000, TimeUnit.MILLISECONDS);
						dialinTask.cancel(true);
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (result != null && result.statusCode == 0) {
						String CallBackDestination = result.getValue("dialin");
						prefs.putString("sUsedDialinNo", CallBackDestination);
						String overlap = result.getValue("overlap");
						dnidFunction = Integer.parseInt(result.getValue("dnidfunction"));
						callingRate = Float.parseFloat(result.getValue("callingrate"));

						if (overlap.equals("0")) {
							// no overlap
							String CallBackString = "tel:"
									+ CallBackDestination;

							prefs.putString("sLastCalledNumber", tempNumberMain);
							prefs.putBoolean("bDcall", true);

							connectCall(dnidFunction == 12 ? "free" : "normal", CallBackString, tempNumberMain, Double.valueOf(callingRate));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						dismissWaitDialog();
					} catch (Exception e) {
					}
				}
			} else {
				Context context = getApplicationContext();

				CallLogCache cbLogCache = new CallLogCache(context);

				String fallbackProvider = "";

				String sCountryPref = prefs.getString("sCountryPref", "de");
				fallbackProvider = cbLogCache.getFallbackDialin(sCountryPref);
				cbLogCache.close();
				String callerID = prefs.getString("callerid", "");
				String lastNumber = prefs.getString("sLastCalledNumberMain", "");

				prefs.putString("sLastCalledNumber", lastNumber);
				prefs.putString("sUsedDialinNo", fallbackProvider);

				if (fallbackProvider == null || fallbackProvider.equals(""))
					placeRoutedCall("callback", callerID, lastNumber, Double.valueOf(callingRate));
				else
					connectCall("fallback", "tel:" + fallbackProvider + ",," + lastNumber + "#", lastNumber, Double.valueOf(0.0));
			}
		}

	}

	@Override
	public void onCreate(Bundle icicle) {

		// The theme must be set before super.onCreate so the window is created with it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		} else {
			this.setTheme(android.R.style.Theme_Translucent);
		}

		super.onCreate(icicle);

		// The request is made only when the permission is missing and no rationale is due.
		// Otherwise routing goes on without it.
		if ((ContextCompat.checkSelfPermission(this, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED)) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PRIVILEGED_PHONE_STATE"))
			{
				ActivityCompat.requestPermissions(this, new String[] { "android.permission.READ_PRIVILEGED_PHONE_STATE" }, permissionRequestCode);
			}
		}

		boolean bFromCallReceiver = prefs.getBoolean("bFromCallReceiver", false);

		if (bFromCallReceiver) {
			// Cleared up front so that only a routing path that reaches a call sets it again.
			prefs.putBoolean("bAddCallLog", false);

			// A changed SIM runs the SIM thread instead of the routing thread.
			if (prefs.getBoolean("simChanged", false)) {
				Thread simChangedThread = new Thread(new SimChangedThread(this));
				simChangedThread.start();
			} else {
				new RouteCallThread(this).start();
			}
		} else {

			if (!bFromCallReceiver) {
				// Without a call-receiver start, the user lands in the tab browser, and NO_HISTORY
				// keeps that screen out of the back stack.
				Intent intent = new Intent(CallWaitActivity.this, TabBarBrowser.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			// cancel can throw IllegalArgumentException when the dialog's window is no longer
			// attached, so that case is only logged.
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.cancel();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		// Setting the fields to null after dismissing keeps onStop and onDestroy from dismissing
		// the same dialog twice.
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}

		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Dialogs are closed before super.onStop so they do not stay tied to a hidden window.
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}

		if (waitDialog != null) {
			waitDialog.dismiss();
			waitDialog = null;
		}

		super.onStop();
	}
}
