/*
 * Each test starts a local REST server and fills AppPrefs with a registered user, a matching SIM
 * serial and the server's token. It then drives the app through the same entry points the system
 * uses: the ordered outgoing-call broadcast, the CallWaitActivity it starts, the connectivity
 * broadcast and call-log inserts. The helpers chain: dial returns the broadcast's final result
 * data, intercepted checks that a cancelled call and a started call screen always go together,
 * route waits until the call screen shows a dialog or finishes, and dialled reads the ACTION_CALL
 * intent that finishing leaves behind.
 */
package com.solsalor.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

/**
 * Outgoing call routing (CallReceiver, CallWaitActivity), network state (NetworkReceiver) and the
 * call-log fix-up (ContentChangeObserver), driven as the system drives them, against the REST
 * stand-in; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRoutingTest {
	/**
	 * ME is the user's line in international form and MOBILE the same line dialled nationally; the
	 * tests use it as the German mobile destination.
	 */
	static final String ME = "+491701234567";
	static final String MOBILE = "01701234567";

	RestServer server;
	Application app;
	AppPrefs prefs;
	ShadowTelephonyManager tel;
	String token;

	@Before
	public void setUp() {
		server = RestServer.start();
		app = RuntimeEnvironment.getApplication();
		// Granted at app level so the app's own permission checks pass; the shadow's separate
		// phone-state flag is turned off in one test.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		tel = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		// A German SIM and network, with a SIM serial equal to the sSimSerial stored below, so no
		// SIM change is seen unless a test alters one of them.
		tel.setSimCountryIso("de");
		tel.setNetworkCountryIso("de");
		tel.setSimSerialNumber("8949001");
		prefs = AppPrefs.getInstance(app);
		prefs.putString("callerid", ME);
		prefs.putString("sPhonenumberPref", ME);
		prefs.putString("sSimSerial", "8949001");
		prefs.putBoolean("isRegistered", true);
		prefs.putBoolean("isNetworkDown", false);
		// addUser gives ME a credit of 5; the callback test re-adds ME with 0 to get a refusal.
		token = server.addUser(ME, 5);
		prefs.putString("token", token);
	}

	@After
	public void tearDown() throws InterruptedException {
		server.stop();
		// A callback's reset thread must not write into the next test's preferences.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof InterceptResetThread)
				t.join();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(final BooleanSupplier done) throws InterruptedException {
		// 400 rounds of 20 ms plus idling give about eight seconds; if the condition is still
		// false after that, the assert fails the test.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Dials as the user does: the outgoing-call broadcast; returns the number the call goes on with, null if cancelled. */
	String dial(final String number) {
		// Preset to "none" so that a final receiver that never ran is told apart from a null
		// result, which means the call was cancelled.
		final String[] out = { "none" };
		// Ordered, with the dialled number as the initial result data; CallReceiver may rewrite it
		// or set it to null, and the final receiver reads what is left.
		app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number), null,
				new BroadcastReceiver() {
					@Override
					public void onReceive(final Context c, final Intent i) {
						out[0] = getResultData();
					}
				}, null, Activity.RESULT_OK, number, null);
		// Idling runs the receivers queued on the main looper, the final one included.
		idle();
		return out[0];
	}

	/** Dials with the intercept flag clear; true when the call was cancelled and the call screen started. */
	boolean intercepted(final String number) {
		// Cleared so that no earlier intercept's flag carries into this dial.
		prefs.putBoolean("bInterceptDone", false);
		// Emptied so the next started activity can only come from this dial.
		shadowOf(app).clearNextStartedActivities();
		final boolean cancelled = dial(number) == null;
		final Intent started = shadowOf(app).getNextStartedActivity();
		// A cancel without a started call screen, or a call screen without a cancel, fails here.
		assertEquals(cancelled, started != null && started.getComponent().getClassName().equals(CallWaitActivity.class.getName()));
		return cancelled;
	}

	/** Opens the call screen as CallReceiver does, for the number it stored; waits until a dialog shows or the screen ends. */
	CallWaitActivity open(final String number) {
		// Both keys get the number: redial reads sLastCalledNumber, while CallReceiver's own
		// record is sLastCalledNumberMain.
		prefs.putString("sLastCalledNumber", number);
		prefs.putString("sLastCalledNumberMain", number);
		prefs.putBoolean("bFromCallReceiver", true);
		return Robolectric.buildActivity(CallWaitActivity.class).setup().get();
	}

	CallWaitActivity route(final String number) throws InterruptedException {
		final CallWaitActivity a = open(number);
		// Either end state counts: a screen that needs no choice finishes at once, and one that
		// asks leaves its dialog showing.
		waitFor(() -> a.isFinishing() || a.alertDialog != null && a.alertDialog.isShowing());
		return a;
	}

	static String dialled(final CallWaitActivity a) throws InterruptedException {
		// The call screen finishes after starting the call, so the ACTION_CALL intent is the next
		// activity it started.
		waitFor(a::isFinishing);
		final Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getDataString();
	}

	static String message(final CallWaitActivity a) {
		return shadowOf(a.alertDialog).getMessage().toString();
	}

	static void click(final CallWaitActivity a, final int button) {
		a.alertDialog.getButton(button).performClick();
		idle();
	}

	String cached(final String column, final String number) {
		final CallLogCache cache = new CallLogCache(app);
		// Sorted by _id descending, so after several calls for a number the latest cache row is
		// read.
		final Cursor c = cache.query("tcalllog", new String[] { column }, "dialing_no='" + number + "' order by _id desc");
		// Returns null when the number has no row, which the direct-call test asserts.
		final String value = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		cache.close();
		return value;
	}

	/** Dials as the user does: the call is cancelled and the call screen it starts routes it; returns the number that screen dials. */
	String routed(final String number) throws InterruptedException {
		assertNull(number, dial(number));
		final Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(CallWaitActivity.class.getName(), started.getComponent().getClassName());
		// substring(4) drops "tel:", leaving the bare dial-in that the caller then dials again.
		return dialled(Robolectric.buildActivity(CallWaitActivity.class, started).setup().get()).substring(4);
	}

	@Test
	public void everyUserCallIsRoutedAndTheAppsDialinCallPasses() throws Exception {
		prefs.putBoolean("bMobileoption", true);
		prefs.putBoolean("call_no_show_dialog", true);
		// The same mobile twice, then a UK number. Each routed call's dial-in is then dialled as
		// the app would, and it must pass unchanged instead of being intercepted again.
		for (String number : new String[] { MOBILE, MOBILE, "00442079460958" }) {
			final String dialin = routed(number);
			assertEquals(number, prefs.getString("sLastCalledNumber", ""));
			// the app's own call of the dial-in goes out as dialled
			assertEquals(dialin, dial(dialin));
		}
	}

	@Test
	public void germanFixedLinePassesThrough() {
		prefs.putBoolean("bMobileoption", true);
		// A German fixed-line number dialled at home goes out unchanged and starts no call screen,
		// even with the mobile option on.
		assertEquals("030123456", dial("030123456"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void cachedDialinIsConfirmedDialledAndCountedUp() throws Exception {
		// Caches a dial-in for MOBILE with count 1 and rate 0.09. The dialog must show the number
		// in 0049 form and the rate as 9.00 Cent/Min, that is 0.09 times 100.
		new CallLogCache(app).saveDialin(MOBILE, "03020001101", "tmobile", 1, 0.09f);
		final CallWaitActivity a = route(MOBILE);
		final String message = message(a);
		assertTrue(message, message.contains("00491701234567") && message.contains("9.00 Cent/Min"));
		((CheckBox) a.alertDialog.findViewById(R.id.checkbox)).setChecked(true);
		assertTrue(prefs.getBoolean("call_no_show_dialog", false));
		click(a, DialogInterface.BUTTON_POSITIVE);
		assertEquals("tel:03020001101", dialled(a));
		// The count goes from the saved 1 to 2, under the number in its 0049 form.
		assertEquals("2", cached("call_count", "00491701234567"));
		// These two values feed the call-log fix-up tested further down.
		assertTrue(prefs.getBoolean("bAddCallLog", false));
		assertEquals("03020001101", prefs.getString("sUsedDialinNo", ""));
	}

	@Test
	public void landlineDialinFromTheApiIsDialledAndKeptAsNocache() throws Exception {
		prefs.putBoolean("UseAPI", true);
		prefs.putBoolean("call_no_show_dialog", true);
		// A German landline routed through the API: the dial-in starts with the server's landline
		// range, and the cache row gets provider "nocache".
		final CallWaitActivity a = route("0301234567");
		assertTrue(dialled(a).startsWith("tel:030200010"));
		assertEquals("nocache", cached("network_provider", "0049301234567"));
	}

	@Test
	public void tokenIsRefreshedOn1001And1005AndMobileDialinCached() throws Exception {
		prefs.putBoolean("UseAPI", true);
		prefs.putBoolean("call_no_show_dialog", true);
		server.expireToken(token);
		// The first round uses a token the server has expired, the second one it never issued.
		// Each round must end with a new token stored and a mobile dial-in dialled.
		for (String stale : new String[] { token, "unknown" }) {
			prefs.putString("token", stale);
			assertTrue(dialled(route(MOBILE)).startsWith("tel:030200011"));
			assertFalse(prefs.getString("token", stale).equals(stale));
		}
		// A mobile dial-in from the API is cached under its provider, unlike the landline's
		// nocache row.
		assertEquals("tmobile", cached("network_provider", "00491701234567"));
	}

	@Test
	public void disabledProviderIsCalledDirectly() throws Exception {
		prefs.putBoolean("UseAPI", true);
		// Turning off the provider that this mobile number maps to makes the call go out as
		// dialled; bDirect is set and nothing is cached.
		prefs.putBoolean("bTmob", false);
		assertEquals("tel:" + MOBILE, dialled(route(MOBILE)));
		assertTrue(prefs.getBoolean("bDirect", false));
		assertNull(cached("_id", "00491701234567"));
	}

	@Test
	public void fallbackDialinWhenTheApiHasNone() throws Exception {
		prefs.putBoolean("UseAPI", true);
		prefs.putBoolean("call_no_show_dialog", true);
		// The server has no dial-in for this French number, so the German fallback dial-in is
		// used, followed by two pause commas, the number and #.
		assertEquals("tel:020000000001,,0033123456789#", dialled(route("0033123456789")));
		assertEquals("020000000001", prefs.getString("sUsedDialinNo", ""));
	}

	@Test
	public void offlineGermanCallAsksServiceOrDirect() throws Exception {
		// Offline, the mobile number gets the service question and, once accepted, goes through
		// the fallback dial-in in 0049 form; the landline gets the direct question and is dialled
		// straight in 0049 form.
		prefs.putBoolean("isNetworkDown", true);
		prefs.putBoolean("bMobileoption", false);
		prefs.putBoolean("call_no_show_dialog", true);
		CallWaitActivity a = route(MOBILE);
		assertEquals(app.getString(R.string.call_frb), message(a));
		click(a, DialogInterface.BUTTON_POSITIVE);
		assertEquals("tel:020000000001,,00491701234567#", dialled(a));

		a = route("0301234567");
		assertEquals(app.getString(R.string.call_direct), message(a));
		click(a, DialogInterface.BUTTON_POSITIVE);
		assertEquals("tel:0049301234567", dialled(a));
	}

	@Test
	public void callbackIsOrderedOrRefusedForWantOfCredit() throws Exception {
		prefs.putBoolean("bcallBackOption", true);
		// Set true first, so that its reset back to false can be awaited after the first callback.
		prefs.putBoolean("bInterceptDone", true);
		waitFor(route(MOBILE)::isFinishing);
		assertEquals(app.getString(R.string.callback_success), ShadowToast.getTextOfLatestToast());
		waitFor(() -> !prefs.getBoolean("bInterceptDone", true));

		// Re-adding ME with credit 0 makes the second callback request be refused.
		server.addUser(ME, 0);
		waitFor(route(MOBILE)::isFinishing);
		assertEquals(app.getString(R.string.callback_no_credit), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callbackGoesBySmsWhenTheNetworkIsDown() throws Exception {
		prefs.putBoolean("bcallBackOption", true);
		// An offline callback sends the number in 0049 form by SMS, and the screen finishes with
		// the fallback toast.
		prefs.putBoolean("isNetworkDown", true);
		waitFor(route(MOBILE)::isFinishing);
		assertEquals("00491701234567", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		assertEquals(app.getString(R.string.sms_fallback_sent), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutMobileRadioOrPhoneStatePermissionTheCallIsRoutedThroughTheApi() throws Exception {
		// With the shadow's phone-state flag off and no mobile network info, routing must still
		// end on an API landline dial-in.
		tel.setReadPhoneStatePermission(false);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		prefs.putBoolean("call_no_show_dialog", true);
		assertTrue(dialled(route("0301234567")).startsWith("tel:030200010"));
	}

	@Test
	public void retryWithoutNetworkDialsTheFallbackOfTheChosenCountry() throws Exception {
		prefs.putBoolean("isNetworkDown", true);
		final CallWaitActivity a = route("0033123456789");
		// Set only after the first routing, so it applies to the retry's redial.
		prefs.putBoolean("call_no_show_dialog", true);
		a.showNoNetwork();
		idle();
		assertEquals(app.getString(R.string.no_network_call), message(a));
		click(a, DialogInterface.BUTTON_POSITIVE);
		assertEquals("tel:020000000001,,0033123456789#", dialled(a));
	}

	@Test
	public void callMethod4SendsTheNumberBySms() throws Exception {
		// iCallMethod lives in prefs.dc, not AppPrefs; with 4, the call screen sends the plain
		// dialled number by SMS.
		app.getSharedPreferences("prefs.dc", Context.MODE_PRIVATE).edit().putInt("iCallMethod", 4).commit();
		open(MOBILE);
		waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
		assertEquals(MOBILE, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	@Test
	public void networkBroadcastStoresTheState() {
		// First broadcast: no connectivity while roaming in Austria stores the network as down,
		// roaming as on and the country preference as "at".
		tel.setNetworkCountryIso("at");
		tel.setIsNetworkRoaming(true);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		idle();
		assertTrue(prefs.getBoolean("isNetworkDown", false));
		assertTrue(prefs.getBoolean("bNetworkRoaming", false));
		assertEquals("at", prefs.getString("sCountryPref", ""));

		// Second broadcast: with country auto-update off, a connected broadcast from Switzerland
		// marks the network up and stores the network country, but keeps the preference at "at".
		prefs.putBoolean("bAutoupdateCoutryPref", false);
		tel.setNetworkCountryIso("ch");
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertFalse(prefs.getBoolean("isNetworkDown", true));
		assertEquals("ch", prefs.getString("sNetworkCountryIso", ""));
		assertEquals("at", prefs.getString("sCountryPref", ""));
	}

	/** The phone, its call log in place before the application starts. */
	public static final class PhoneWithCallLog extends FRBApplicationController {
		@Override
		public void onCreate() {
			// Installs TabsTest.Db as the call-log provider before the application's onCreate, so
			// the call-log watch the application starts has a provider to observe.
			Robolectric.setupContentProvider(TabsTest.Db.class, CallLog.AUTHORITY);
			super.onCreate();
		}
	}

	@Test
	@Config(application = PhoneWithCallLog.class)
	public void callLogShowsTheDialledNumberAfterARoutedCall() throws Exception {
		prefs.putBoolean("bMobileoption", true);
		prefs.putBoolean("call_no_show_dialog", true);
		final String dialin = routed(MOBILE);
		assertEquals(dialin, dial(dialin));
		// Cleared so the assert below shows that the fix-up sets it.
		prefs.putBoolean("bCreditChange", false);

		// the phone logs the call it made
		final ContentValues call = new ContentValues();
		call.put(CallLog.Calls.NUMBER, dialin);
		call.put(CallLog.Calls.DATE, System.currentTimeMillis());
		app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
		// Reading the row back shows the fix-up already ran: it holds MOBILE, not the dial-in that
		// was inserted.
		final Cursor log = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls.NUMBER }, null, null, null);
		assertTrue(log.moveToFirst());
		assertEquals(MOBILE, log.getString(0));
		log.close();
		assertFalse(prefs.getBoolean("bAddCallLog", true));
		assertTrue(prefs.getBoolean("bCreditChange", false));

		// the watch ends with the application
		app.onTerminate();
		((FRBApplicationController) app).callLogObserver.join(5000);
		assertFalse(((FRBApplicationController) app).callLogObserver.isAlive());
	}

	@Test
	public void receiverPassRules() {
		// short and * numbers, German mobiles without the mobile option, the own mailbox
		for (String n : new String[] { "112", "*100#", MOBILE })
			assertFalse(n, intercepted(n));
		prefs.putBoolean("bMobileoption", true);
		assertTrue(intercepted(MOBILE));
		assertFalse(intercepted("017331234567"));
		// An unregistered user's calls are not taken, even a mobile number with the option on.
		prefs.putBoolean("isRegistered", false);
		assertFalse(intercepted(MOBILE));
		prefs.putBoolean("isRegistered", true);
		// abroad, only other countries' numbers go through the service
		tel.setNetworkCountryIso("at");
		assertFalse(intercepted("00431234567"));
		assertTrue(intercepted("0033123456789"));
	}

	@Test
	public void receiverInterceptRules() {
		prefs.putBoolean("bMobileoption", true);
		assertTrue(intercepted("01805123456"));
		prefs.putBoolean("bcallBackOption", true);
		// With callback on, even a German landline is taken.
		assertTrue(intercepted("030123456"));
		prefs.putBoolean("bcallBackOption", false);
		// in-app-only routing takes only calls dialled in the app
		prefs.putBoolean("bRouteCallsDialledInAppOnly", true);
		// In-app-only routing passes a foreign number dialled outside the app; with GUI set to
		// "frb", the next landline dial is taken.
		assertFalse(intercepted("0033123456789"));
		prefs.putString("GUI", "frb");
		assertTrue(intercepted("030123456"));
		// a new SIM is registered first, whatever the number
		prefs.putString("sSimSerial", "8949002");
		assertTrue(intercepted("112"));
		assertTrue(prefs.getBoolean("simChanged", false));
	}

	@Test
	public void foreignCallerIdsRewriteTheirInternationalPrefix() {
		// Each case is a caller id, the dialled number and the number stored for routing. For
		// example, a +1 caller dialling 011441234567 is stored as 00441234567, while a number
		// already in + form is stored as dialled.
		final String[][] cases = { { "+15551234567", "011441234567", "00441234567" },
				{ "+61212345678", "0011441234567", "00441234567" }, { "+15551234567", "+441234567", "+441234567" },
				{ "+82212345678", "00345441234567", "00441234567" }, { "82212345678", "00700441234567", "00441234567" },
				{ "82212345678", "00345441234567", "00441234567" },
				{ "+81312345678", "0061441234567", "00441234567" }, { "+81312345678", "0041441234567", "00441234567" } };
		for (String[] c : cases) {
			prefs.putString("callerid", c[0]);
			assertTrue(c[1], intercepted(c[1]));
			assertEquals(c[2], prefs.getString("sLastCalledNumber", ""));
		}
		// a national number of the caller's own country stays with the phone
		prefs.putString("callerid", "+15551234567");
		// For a +1 caller, both a local number and another +1 number stay with the phone.
		assertFalse(intercepted("5551234"));
		assertFalse(intercepted("+12125551234"));
	}

	@Test
	public void apiIsUsedUnlessAFreshCachedDialinExists() {
		prefs.putBoolean("bMobileoption", true);
		// The first dial finds no cache, so the API is used; after saveDialin, the fresh cache
		// entry is used instead.
		intercepted(MOBILE);
		assertTrue(prefs.getBoolean("UseAPI", false));
		new CallLogCache(app).saveDialin(MOBILE, "03020001101", "tmobile", 1, 0.09f);
		intercepted(MOBILE);
		assertFalse(prefs.getBoolean("UseAPI", true));
		// A simChangeTime one second in the future makes every cached entry older than the change,
		// so the API is used again.
		app.getSharedPreferences("prefs.dc", Context.MODE_PRIVATE).edit().putLong("simChangeTime", System.currentTimeMillis() + 1000).commit();
		intercepted(MOBILE);
		assertTrue(prefs.getBoolean("UseAPI", false));
	}

	@Test
	public void providerByLongestPrefixAndFallbackByCountry() {
		final CallLogCache cache = new CallLogCache(app);
		// The added four-digit prefix wins over a shorter tmobile one. The number's form does not
		// matter (+49 with spaces, a national 0, or bare), and a UK number has no provider.
		new DcallingDbHelper(app).getWritableDatabase().execSQL("insert into tnetwork_prefix values (99, '1519', 'o2')");
		assertEquals("o2", cache.getProvider("+49 1519 1234567"));
		assertEquals("tmobile", cache.getProvider("01510123456"));
		assertEquals("tmobile", cache.getProvider("1511234567"));
		assertEquals("", cache.getProvider("00441511234567"));

		assertEquals("020000000001", cache.getFallbackDialin("de"));
		// the US has only a toll-free dial-in
		assertEquals("", cache.getFallbackDialin("us"));
		// After storeDidEntries parses one DID entry, the German fallback is its dial-in, and "uk"
		// still has none.
		ApiUtils.storeDidEntries("<didid>5</didid><dialin>0301111</dialin><country>82</country><dnidfunction>1</dnidfunction>");
		assertEquals("0301111", cache.getFallbackDialin("de"));
		assertEquals("", cache.getFallbackDialin("uk"));
		cache.close();
	}
}
