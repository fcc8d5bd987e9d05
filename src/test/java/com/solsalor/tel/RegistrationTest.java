/*
 * Robolectric tests that drive the start-up and registration screens against a RestServer started
 * fresh for each test. Tests and screens share the SharedPreferences file "prefs.dc": helpers
 * write it with store() before a screen is built, and tests read it afterwards to check what the
 * screen saved. Screens do their network work on worker threads, so next() and toast() idle the
 * main looper and sleep until a result appears. The server is static because Robolectric creates
 * the Inbox provider itself, and the provider must read the SMS codes the server has sent.
 */
package com.solsalor.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;

/**
 * Start and registration: splash screen, own number, network options with save and next, SMS code,
 * SIM change at call time; against the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	/**
	 * Caller id in 00-prefixed form: ownNumber("49", "0170 1234567") is expected to store exactly
	 * this value under callerid.
	 */
	static final String ME = "00491701234567";
	/**
	 * Replaced in every setUp and stopped in tearDown, so no SMS codes or users carry over between
	 * tests.
	 */
	static RestServer server;
	Application app;
	SharedPreferences sp;

	/** The phone's SMS inbox: holds the last code the stand-in sent to ME. */
	public static final class Inbox extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the URI, projection and selection and always answers with a one-column "body"
		 * cursor: no rows until the server has sent ME a code, then one row such as "Your code: "
		 * followed by that code.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			final MatrixCursor inbox = new MatrixCursor(new String[] { "body" });
			if (server.sentSms(ME) != null) {
				inbox.addRow(new Object[] { "Your code: " + server.sentSms(ME) });
			}
			return inbox;
		}

		public String getType(Uri u) {
			return null;
		}

		public Uri insert(Uri u, ContentValues v) {
			return null;
		}

		public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		// The server must be running before any screen or the Inbox can ask it for anything.
		server = RestServer.start();
		app = RuntimeEnvironment.getApplication();
		// Phone-state permission lets screens read the SIM serial, and READ_SMS lets them query
		// the Inbox registered under the "sms" authority.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS,
				"android.permission.READ_PRIVILEGED_PHONE_STATE");
		// Sets the serial and the "de" country on the application's TelephonyManager; splash()
		// repeats this on the splash screen's own base context so both report SIM1.
		sim(app, "SIM1");
		// Mode 0 is MODE_PRIVATE; this is the same file the screens write, which is what the
		// assertions read.
		sp = app.getSharedPreferences("prefs.dc", 0);
		Robolectric.setupContentProvider(Inbox.class, "sms");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The "de" country matters for number normalisation, which falls back to the SIM country for
	 * numbers without a country code.
	 */
	static void sim(final Context context, final String serial) {
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimSerialNumber(serial);
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
	}

	/**
	 * Runs everything queued on the main looper, including results that worker threads have posted
	 * back to the UI.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the activity to start the next one (worker threads) and returns its class name. */
	static String next(final Activity activity) throws InterruptedException {
		// Polls up to 300 times at 50 ms, about 15 s in all, idling first so that a posted
		// startActivity has run. An explicit intent yields its short class name such as
		// ".CalleridActivity"; an implicit one yields action, space and data, such as a CALL
		// intent with its tel: URI.
		for (int i = 0; i < 300; i++) {
			idle();
			final Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				return intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getShortClassName();
			}
			Thread.sleep(50);
		}
		// fail throws, so the return below is never reached and only satisfies the compiler.
		fail("nothing started");
		return null;
	}

	/** Waits for a toast and returns its text. */
	static String toast() throws InterruptedException {
		// Stops as soon as any toast has been counted, or after about 15 s; the caller's
		// assertEquals then fails if no matching toast came.
		for (int i = 0; ShadowToast.shownToastCount() == 0 && i < 300; i++) {
			idle();
			Thread.sleep(50);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Only create() runs, not the full lifecycle; the forward to the next screen happens from
	 * there, possibly after a worker thread finishes.
	 */
	String splash() throws InterruptedException {
		final ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class);
		sim(splash.get().getBaseContext(), "SIM1");
		return next(splash.create().get());
	}

	/**
	 * Takes key, value pairs; the values "true" and "false" become booleans and everything else a
	 * string, so a string preference can never be set to "true". An odd number of arguments throws
	 * on the missing value. commit() is synchronous, so a screen built right afterwards already
	 * sees the values.
	 */
	void store(final String... pairs) {
		final SharedPreferences.Editor edit = sp.edit();
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1].equals("true") || pairs[i + 1].equals("false")) {
				edit.putBoolean(pairs[i], Boolean.parseBoolean(pairs[i + 1]));
			} else {
				edit.putString(pairs[i], pairs[i + 1]);
			}
		}
		edit.commit();
	}

	/**
	 * Fills country code and number, then taps the last child of the number field's parent, which
	 * relies on the submit control being last in that layout group.
	 */
	CalleridActivity ownNumber(final String code, final String number) {
		final CalleridActivity screen = Robolectric.buildActivity(CalleridActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.countrycode)).setText(code);
		final EditText field = (EditText) screen.findViewById(R.id.phonenumber);
		field.setText(number);
		final ViewGroup form = (ViewGroup) field.getParent();
		form.getChildAt(form.getChildCount() - 1).performClick();
		return screen;
	}

	/**
	 * The network options screen reads callerid, so it is stored before the screen is built.
	 */
	RegisterPreferenceActivity options() {
		store("callerid", ME);
		return Robolectric.buildActivity(RegisterPreferenceActivity.class).setup().get();
	}

	RegisterPreferenceActivity saveNext() {
		final RegisterPreferenceActivity screen = options();
		screen.findViewById(R.id.savenext).performClick();
		return screen;
	}

	/**
	 * Stores the code under SMSCODE, the key the registration flow fills from the inbox, then taps
	 * button1 to submit it.
	 */
	SmsVerificationActivityEmail enterCode(final String code) {
		store("callerid", ME, "SMSCODE", code);
		final SmsVerificationActivityEmail screen = Robolectric.buildActivity(SmsVerificationActivityEmail.class).setup().get();
		screen.findViewById(R.id.button1).performClick();
		return screen;
	}

	@Test
	public void splashOpensOwnNumberForNewUser() throws Exception {
		// With empty preferences the splash treats the user as new: it records version and SIM
		// serial, sets simChangeStatus and leaves isRegistered false.
		assertEquals(".CalleridActivity", splash());
		assertEquals("2.0", sp.getString("L_APP_VERSION", ""));
		assertEquals("SIM1", sp.getString("sSimSerial", ""));
		assertTrue(sp.getBoolean("simChangeStatus", false));
		assertFalse(sp.getBoolean("isRegistered", true));
	}

	@Test
	public void splashOpensTabsForRegisteredUser() throws Exception {
		// Registered, same SIM and current version: the splash goes straight to the tabs and keeps
		// the mobile option.
		store("isRegistered", "true", "sSimSerial", "SIM1", "L_APP_VERSION", "2.0", "bMobileoption", "true");
		assertEquals(".TabBarBrowser", splash());
		assertTrue(sp.getBoolean("bMobileoption", false));
	}

	@Test
	public void ownNumberIsStoredAndOpensNetworkOptions() throws Exception {
		// "49" gains a plus and "0170" loses its leading zero, giving cCode "+49", callerid 0049
		// plus 1701234567 and sPhonenumberPref "+491701234567"; the SIM provider is derived from
		// the prefix.
		final CalleridActivity screen = ownNumber("49", "0170 1234567");
		assertEquals(".RegisterPreferenceActivity", next(screen));
		assertEquals("+49", sp.getString("cCode", ""));
		assertEquals(ME, sp.getString("callerid", ""));
		assertEquals("+491701234567", sp.getString("sPhonenumberPref", ""));
		assertEquals("tmobile", sp.getString("simProvider", ""));
	}

	@Test
	public void saveNextRegistersAndReadsSmsCode() throws Exception {
		// Save and next registers the number, stores a token, and copies the code the server sent
		// from the Inbox into SMSCODE.
		assertEquals(".SmsVerificationActivityEmail", next(saveNext()));
		assertTrue(sp.getBoolean("isRegistered", false));
		assertFalse(sp.getString("token", "").isEmpty());
		assertNotNull(server.sentSms(ME));
		assertEquals(server.sentSms(ME), sp.getString("SMSCODE", ""));
	}

	@Test
	public void rightCodeRegistersAndOpensTabs() throws Exception {
		// Asking for an SMS first makes the server hold a code, which then counts as the right
		// one.
		new RestApiClient(ME).requestSms(ME);
		assertEquals(".TabBarBrowser", next(enterCode(server.sentSms(ME))));
		assertTrue(sp.getBoolean("isRegistered", false));
	}

	@Test
	public void simChangeAtCallTimeRegistersAgainAndRedials() throws Exception {
		// The stored serial "OLD" differs from the SIM's "SIM1", so the outgoing call itself has
		// to detect the SIM change.
		final String token = server.addUser(ME, 5);
		store("callerid", ME, "token", token, "isRegistered", "true", "sSimSerial", "OLD", "isNetworkDown", "false",
				"call_no_show_dialog", "true");
		// the user dials with the new SIM in
		app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "0301234567"),
				null, null, null, Activity.RESULT_OK, "0301234567", null);
		idle();
		// The receiver only asks for CallWaitActivity; Robolectric does not launch it, so the test
		// builds it from that same intent.
		final Intent routing = shadowOf(app).getNextStartedActivity();
		assertEquals(CallWaitActivity.class.getName(), routing.getComponent().getClassName());
		final String call = next(Robolectric.buildActivity(CallWaitActivity.class, routing).create().get());
		// the German landline dial-in asked for the number just dialled
		assertTrue(call, call.startsWith(Intent.ACTION_CALL + " tel:030200010"));
		// After registering again the flag is cleared, the time of the change is recorded, the
		// token is replaced and the new serial is stored.
		assertFalse(sp.getBoolean("simChanged", true));
		assertTrue(sp.getLong("simChangeTime", 0) > 0);
		assertNotEquals(token, sp.getString("token", token));
		assertEquals("SIM1", sp.getString("sSimSerial", ""));
	}

	@Test
	public void simChangeWithFailedRegistrationAsksOwnNumber() throws Exception {
		// The number is known to the server but the token is stale; with the SIM change pending,
		// CallWaitActivity falls back to asking for the own number and still clears simChanged.
		server.addUser(ME, 5);
		store("callerid", ME, "token", "stale", "simChanged", "true", "bFromCallReceiver", "true");
		assertEquals(".CalleridActivity", next(Robolectric.buildActivity(CallWaitActivity.class).create().get()));
		assertFalse(sp.getBoolean("simChanged", true));
	}

	@Test
	public void splashRules() throws Exception {
		// version 2 upgrade resets the mobile option; a changed SIM asks the number again
		store("isRegistered", "true", "sSimSerial", "SIM1", "L_APP_VERSION", "1.5", "bMobileoption", "true");
		assertEquals(".TabBarBrowser", splash());
		assertFalse(sp.getBoolean("bMobileoption", true));
		// Only the serial is changed; the version written by the first splash stays, so this time
		// only the SIM rule applies.
		store("sSimSerial", "OLD");
		assertEquals(".CalleridActivity", splash());
		assertFalse(sp.getBoolean("isRegistered", true));
		// without the phone-state permission the SIM serial stays unread and the start goes on
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		// isRegistered was cleared by the previous step, so the start still ends at the own-number
		// screen.
		assertEquals(".CalleridActivity", splash());

		// offline without a stored code it closes with the toast
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			// Both mobile and Wi-Fi report DISCONNECTED, so no network is available at all.
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
					ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		// create() alone is enough: the splash finishes during creation when it is offline.
		assertTrue(Robolectric.buildActivity(SplashScreen.class).create().get().isFinishing());
		assertEquals(app.getString(R.string.internet_to_continue), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyNumberIsRefused() throws Exception {
		// A number of spaces only counts as empty: the toast is shown, nothing is started and no
		// callerid is stored.
		final CalleridActivity screen = ownNumber("+49", " ");
		assertEquals(app.getString(R.string.no_phonenumber_found), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("", sp.getString("callerid", ""));
	}

	@Test
	public void wrongCodeGivesToast() throws Exception {
		new RestApiClient(ME).requestSms(ME);
		// Picks a code that is sure to differ: "1111" if the server sent "0000", otherwise "0000".
		final SmsVerificationActivityEmail screen = enterCode(server.sentSms(ME).equals("0000") ? "1111" : "0000");
		assertEquals(app.getString(R.string.invalid_verification_code), toast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(sp.getBoolean("isRegistered", false));
	}

	@Test
	public void noConnectionGivesToastAndButtonWorksAgain() throws Exception {
		// Points the REST client at an address where no server answers, so the registration
		// request fails to connect.
		System.setProperty("restApiUrl", "http://127.0.0.1:1");
		final RegisterPreferenceActivity screen = saveNext();
		assertEquals(app.getString(R.string.toast_no_internet_conn), toast());
		// Idles once more after the toast so the re-enabling of the button and the closing of the
		// progress dialog have run.
		idle();
		assertTrue(screen.findViewById(R.id.savenext).isClickable());
		assertFalse(screen.progressDialog.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void alreadyRegisteredNumberIsMarkedAndStillVerifiedBySms() throws Exception {
		// A balance of 0 still adds the user, so the number is already known: registration still
		// counts as done and the SMS is still sent, but no token is stored.
		server.addUser(ME, 0);
		assertEquals(".SmsVerificationActivityEmail", next(saveNext()));
		assertTrue(sp.getBoolean("isRegistered", false));
		assertEquals("", sp.getString("token", ""));
		assertEquals(server.sentSms(ME), sp.getString("SMSCODE", ""));
	}

	@Test
	public void networkTogglesAndLandlineNotice() throws Exception {
		// The provider is stored before the screen is built because the initial network toggles
		// are derived from it.
		store("simProvider", "vodafone");
		final RegisterPreferenceActivity screen = options();
		assertFalse(sp.getBoolean("bVodafone", true));
		assertTrue(sp.getBoolean("bO2", false));
		// Tapping the second row turns its network off and turns the mobile option off with it.
		screen.findViewById(R.id.tr2).performClick();
		assertFalse(sp.getBoolean("bO2", true));
		assertFalse(sp.getBoolean("bMobileoption", true));

		screen.findViewById(R.id.tog1).performClick();
		idle();
		// The landline toggle opens a dialog; its neutral button leaves bLandline false.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(sp.getBoolean("bLandline", true));
	}

	@Test
	public void supportCallAndPlusOneNumbersGetVerificationCall() throws Exception {
		final RegisterPreferenceActivity screen = options();
		// the stand-in cannot answer while its lock is held: a request on the UI thread holds the tap until it times out
		final long tap = System.currentTimeMillis();
		// The server's methods wait on this lock, so no request can be answered while it is held.
		// The click still has to return sooner than ApiUtils.soTimeout, which it can only do if
		// the request runs off the UI thread.
		synchronized (server) {
			screen.findViewById(R.id.supportcall).performClick();
		}
		assertTrue(System.currentTimeMillis() - tap < ApiUtils.soTimeout);
		assertEquals("Soon You are going to receive a Phone Call", ShadowToast.getTextOfLatestToast());
		// After the lock is released, waits up to 5 s for the server to record the verification
		// call.
		for (int i = 0; server.calledCode(ME) == null && i < 100; i++) {
			Thread.sleep(50);
		}
		assertNotNull(server.calledCode(ME));
		assertEquals(View.GONE, screen.findViewById(R.id.supportcall).getVisibility());

		// With a "+1" country code, setting up the verification screen alone makes the
		// verification call, and the server holds the code right after setup without waiting.
		store("cCode", "+1", "callerid", "0012025550123");
		final SmsVerificationActivityEmail us = Robolectric.buildActivity(SmsVerificationActivityEmail.class).setup().get();
		assertNotNull(server.calledCode("0012025550123"));
		assertEquals(View.GONE, us.findViewById(R.id.supportcall).getVisibility());

		// offline, the failed request must not end the app from its worker thread
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// A one-element array so the lambda can record the throwable.
		final Throwable[] crash = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		System.setProperty("restApiUrl", "http://127.0.0.1:1");
		// Setup starts the verification call to an address where nothing answers; the loop below
		// gives the worker thread up to 1 s to crash.
		Robolectric.buildActivity(SmsVerificationActivityEmail.class).setup();
		for (int i = 0; crash[0] == null && i < 20; i++) {
			Thread.sleep(50);
		}
		// The previous handler is restored before the assertion so that a failing assertion does
		// not leave the recording handler installed.
		Thread.setDefaultUncaughtExceptionHandler(previous);
		assertNull(crash[0]);
	}
}
