/*
 * Tests of the REST client jobs and of ApiUtils against a RestServer started fresh for each test;
 * every test begins with SIM country "de" and callerid ME in AppPrefs. post() runs a
 * RestRequestTask and blocks on its result, rows() dumps a CallLogCache table as text, and Told
 * turns a TokenService observer notification into a value the test can wait for. Server helpers
 * such as addUser and expireToken set up users, balances and tokens, and the client's statusCode,
 * info and details fields are checked after each call.
 */
package com.solsalor.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import standin.RestServer;

/**
 * The REST API client jobs (token, user data and balance, registration, SMS code, verification,
 * verification call, dial-in, callback) against the stand-in server, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RestApiTest {
	/**
	 * Unlike RegistrationTest's ME, this number is in plus form; normalisation maps both to the
	 * same 0049 number, so the server records codes under this key.
	 */
	static final String ME = "+491701234567";
	/**
	 * Endpoints handed to RestRequestTask and ApiUtils; the tests expect the RestServer to answer
	 * requests sent to them.
	 */
	static final String DIALIN = "https://rest.service.example/dialin";
	static final String CALLBACK = "https://rest.service.example/callback/";
	static final String CALL = "https://rest.callservice.example/user/verificationCall/";

	RestServer server;
	Application app;
	AppPrefs prefs;
	ShadowTelephonyManager sim;

	@Before
	public void setUp() {
		server = RestServer.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		sim = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		sim.setSimCountryIso("de");
		// AppPrefs is a singleton on the application; callerid is what RestApiClient and
		// TokenService send as the caller.
		prefs = AppPrefs.getInstance(app);
		prefs.putString("callerid", ME);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Arguments go in the order URL, caller, destination, token; get() throws TimeoutException if
	 * no reply comes within 10 s.
	 */
	static ApiResponse post(final String url, final String destination, final String token) throws Exception {
		return new RestRequestTask(null).execute(url, ME, destination, token).get(10, TimeUnit.SECONDS);
	}

	/**
	 * The selection "1 order by _id" is an always-true condition followed by an ordering, so rows
	 * come back in insert order. Columns are joined with a space and each row ends with ";", for
	 * example "7 0301 82 1;".
	 */
	String rows(final String table, final String... cols) {
		final Cursor c = new CallLogCache(app).query(table, cols, "1 order by _id");
		String all = "";
		while (c.moveToNext()) {
			for (int i = 0; i < cols.length; i++) {
				all += (i > 0 ? " " : "") + c.getString(i);
			}
			all += ";";
		}
		c.close();
		return all;
	}

	/** Collects what the service's observers are told. */
	static final class Told implements Observer {
		final CountDownLatch done = new CountDownLatch(1);
		Object details = "nothing";

		public void update(final java.util.Observable o, final Object details) {
			this.details = details;
			done.countDown();
		}

		HashMap await() throws InterruptedException {
			assertTrue(done.await(10, TimeUnit.SECONDS));
			return (HashMap) details;
		}
	}

	@Test
	public void sessionTokenForRegisteredNumbersThenUserDataSavedAsAccount() {
		final RestApiClient api = new RestApiClient(ME);
		// Before addUser the number is unknown: no token, status 1005 and the info text "Unknown
		// user".
		assertNull(api.requestSessionToken());
		assertEquals(1005, api.statusCode);
		assertEquals("Unknown user", api.info);

		server.addUser(ME, 12.5);
		final String token = api.requestSessionToken();
		assertNotNull(token);
		// Every token request issues a new token, so two clients never get the same one.
		assertNotEquals(token, new RestApiClient(ME).requestSessionToken());
		final HashMap details = api.fetchUserData();
		assertEquals(ME, details.get("phone"));
		api.saveAccount(app);
		// saveAccount writes one tdtaCard row from the fetched details, with credit 12.5 and the
		// phone number.
		assertEquals(rows("tdtaCard", "username", "useralias", "uipass", "credit", "phone"), details.get("username") + " "
				+ details.get("useralias") + " " + details.get("uipass") + " 12.5 " + ME + ";");
	}

	@Test
	public void balanceServiceFetchesUserDataStoresBalanceAndCanRunAgain() throws Exception {
		server.addUser(ME, 7.5);
		final TokenService service = Robolectric.setupService(TokenService.class);
		Told told = new Told();
		// The observer is added before the fetch starts so its notification cannot be missed.
		service.addTokenObserver(told);
		service.startTokenFetch();
		final HashMap details = told.await();
		// The credit comes back with two decimals: 7.5 becomes "7.50", and the same text is stored
		// as Balance.
		assertEquals("7.50", details.get("credit"));
		assertEquals("u" + details.get("username"), details.get("useralias"));
		assertEquals("7.50", prefs.getString("Balance", null));
		final String token = prefs.getString("token", "");
		assertFalse(token.isEmpty());

		// Waits up to 2 s for the first run to clear the static running flag, so the second start
		// begins a new run.
		for (int i = 0; TokenService.running && i < 100; i++) {
			Thread.sleep(20);
		}
		server.addUser(ME, 2);
		// Removing the old observer means only the new Told receives the second result; the stored
		// token is kept and reused.
		service.tokenObservable.deleteObserver(told);
		told = new Told();
		service.addTokenObserver(told);
		service.startTokenFetch();
		assertEquals("2.00", told.await().get("credit"));
		assertEquals(token, prefs.getString("token", ""));
	}

	@Test
	public void screenAfterACallShowsTheFetchedBalance() throws Exception {
		server.addUser(ME, 3);
		// Bindings to TokenService receive this already set-up service's binder, so MoreActivity
		// can talk to it.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TokenService.class),
				Robolectric.setupService(TokenService.class).onBind(null));
		// bCreditChange true makes the screen fetch the balance instead of showing the stored one.
		prefs.putBoolean("bCreditChange", true);
		final TextView balance = (TextView) Robolectric.buildActivity(MoreActivity.class).setup().get()
				.findViewById(R.id.balance_c);
		// Polls up to 10 s, idling the main looper so the fetched balance can reach the TextView.
		for (int i = 0; i < 200 && balance.getText().length() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("3.00 \u20AC", balance.getText().toString());
	}

	@Test
	public void registerOnceThenOnlyWithOwnTokenAfterSimChange() {
		// The SIM serial is stored on registration, so it is set before the first call.
		sim.setSimSerialNumber("8949000001");
		final SharedPreferences sp = app.getSharedPreferences("prefs.dc", 0);
		final RestApiClient api = new RestApiClient(ME);
		assertTrue(api.registerDevice(sp, app));
		final String token = sp.getString("token", "");
		assertTrue(sp.getBoolean("isRegistered", false));
		assertEquals("8949000001", sp.getString("sSimSerial", ""));
		assertEquals("u" + api.reply.getField("username"), api.reply.getField("useralias"));

		// A second registration without a SIM change fails with 1011 and keeps the token.
		assertFalse(api.registerDevice(sp, app));
		assertEquals(1011, api.statusCode);
		assertEquals(token, sp.getString("token", ""));

		// A pending SIM change allows registering again: a new token replaces the old one and the
		// flag is cleared.
		sp.edit().putBoolean("simChangeStatus", true).commit();
		assertTrue(api.registerDevice(sp, app));
		assertNotEquals(token, sp.getString("token", ""));
		assertFalse(sp.getBoolean("simChangeStatus", true));
	}

	@Test
	public void smsCodeGoesToTheNumberAndVerifiesTheCallerId() {
		final RestApiClient api = new RestApiClient(ME);
		// The spaced plus form is accepted, and the code is recorded under ME, so the number is
		// normalised before sending.
		assertTrue(api.requestSms("+49 170 1234567"));
		final String code = server.sentSms(ME);
		assertTrue(code.matches("\\d{4}"));

		assertFalse(api.verifyCode(code.equals("0000") ? "1111" : "0000"));
		// Surrounding spaces in the entered code are ignored.
		assertTrue(api.verifyCode(" " + code + " "));
	}

	@Test
	public void verificationCallByPostOrGetReadsOutTheWaitingOrANewCode() {
		// urlEncode escapes the plus in ME for the path, and the last segment is a language; the
		// POST makes the server record a called code.
		assertEquals("success", new ApiUtils().requestPost(CALL + ApiUtils.urlEncode(ME) + "/en").getValue("status"));
		assertNotNull(server.calledCode(ME));
		assertTrue(new RestApiClient(ME).verifyCode(server.calledCode(ME)));

		// the code the SMS carried stays the one to enter
		new RestApiClient(ME).requestSms(ME);
		// After an SMS the GET variant reads out the code that is already waiting instead of
		// making a new one.
		assertEquals("success", new ApiUtils().requestGet(CALL + ApiUtils.urlEncode(ME) + "/de").getValue("status"));
		assertEquals(server.sentSms(ME), server.calledCode(ME));
		assertTrue(new RestApiClient(ME).verifyCode(server.sentSms(ME)));
	}

	@Test
	public void dialinByDestinationNetwork() throws Exception {
		final String token = server.addUser(ME, 5);
		// A number on a mobile network gets that network's provider, overlap 1, a dnid function of
		// 1 and a rate of 0.09, and a repeated request returns the same dial-in.
		final ApiResponse mobile = post(DIALIN, "+49 176 1234567", token);
		assertEquals(0, mobile.statusCode);
		assertEquals("o2", mobile.getValue("provider"));
		assertEquals("1", mobile.getValue("overlap"));
		assertEquals(1, Integer.parseInt(mobile.getValue("dnidfunction")));
		assertEquals(0.09f, Float.parseFloat(mobile.getValue("callingrate")), 0.001f);
		assertEquals(mobile.getValue("dialin"), post(DIALIN, "+49 176 1234567", token).getValue("dialin"));

		// a national number is in the caller's country
		final ApiResponse landline = post(DIALIN, "030 1234567", token);
		assertEquals("landline", landline.getValue("provider"));
		assertEquals("0", landline.getValue("overlap"));
		assertNotEquals(mobile.getValue("dialin"), landline.getValue("dialin"));

		// A destination with no dial-in gives a non-zero status, but a call rate is still
		// returned; Float.valueOf throws if it is missing or not a number.
		final ApiResponse none = post(DIALIN, "0086 10 1234", token);
		assertNotEquals(0, none.statusCode);
		assertNotNull(Float.valueOf(none.getValue("callrate")));
	}

	@Test
	public void callbackNeedsValidTokenAndCredit() throws Exception {
		// A user with balance 0 is refused with "No credit", while adding the same number with
		// balance 1 gives a new token that succeeds.
		final String broke = server.addUser(ME, 0);
		ApiResponse reply = post(CALLBACK, "0049301234", broke);
		assertEquals("error", reply.getValue("status"));
		assertEquals("No credit", reply.getValue("message"));

		assertEquals("success", post(CALLBACK, "0049301234", server.addUser(ME, 1)).getValue("status"));

		// Once expired, the same token is refused for authentication before any credit check.
		server.expireToken(broke);
		reply = post(CALLBACK, "0049301234", broke);
		assertEquals("error", reply.getValue("status"));
		assertEquals("Authentication failure", reply.getValue("message"));
	}

	@Test
	public void expiredAndUnknownTokensGive1001And1005() throws Exception {
		// An expired token gives 1001 and clears details, and an unknown one gives 1005; the
		// dial-in endpoint reports the same codes.
		final String token = server.addUser(ME, 1);
		final RestApiClient api = new RestApiClient(ME);
		api.setToken(token);
		assertNotNull(api.fetchUserData());
		server.expireToken(token);
		assertNull(api.fetchUserData());
		assertEquals(1001, api.statusCode);
		assertNull(api.details);
		assertEquals(1001, post(DIALIN, "00491701111111", token).statusCode);

		api.setToken("unknown");
		assertNull(api.fetchUserData());
		assertEquals(1005, api.statusCode);
		assertEquals(1005, post(DIALIN, "00491701111111", "unknown").statusCode);
	}

	@Test
	public void refreshRetriesOnceWithNewTokenElseTellsNull() throws Exception {
		// run() is called on the test thread, so each refresh has finished when the next line
		// runs.
		final TokenService service = Robolectric.setupService(TokenService.class);
		final String expired = server.addUser(ME, 3);
		server.expireToken(expired);
		prefs.putString("token", expired);
		// An expired token is replaced by a new one and the refresh still stores "3.00".
		new RefreshBalanceTask(service).run();
		assertNotEquals(expired, prefs.getString("token", ""));
		assertEquals("3.00", prefs.getString("Balance", null));

		prefs.putString("token", "unknown");
		server.addUser(ME, 4);
		new RefreshBalanceTask(service).run();
		assertEquals("4.00", prefs.getString("Balance", null));

		// For a number the server does not know and with no token, observers are told null and
		// neither token nor Balance changes.
		prefs.putString("callerid", "+49301111");
		prefs.putString("token", "");
		final Told told = new Told();
		service.addTokenObserver(told);
		new RefreshBalanceTask(service).run();
		assertNull(told.await());
		assertEquals("", prefs.getString("token", ""));
		assertEquals("4.00", prefs.getString("Balance", null));
	}

	@Test
	public void normalizeNumberGivesGsmFormWithSimCountry() {
		// Plus becomes 00, a leading 0 or a bare number gets the SIM country, a leading 49 gets
		// 00, and dashes and spaces are dropped; with an "at" SIM, "0664 123" becomes 0043664123.
		assertEquals("00491701234", ApiUtils.normalizeNumber("+49 170 1234"));
		assertEquals("00491701234", ApiUtils.normalizeNumber("0170 1234"));
		assertEquals("00491701234", ApiUtils.normalizeNumber("491701234"));
		assertEquals("00491701234", ApiUtils.normalizeNumber("1701234"));
		assertEquals("0043664123", ApiUtils.normalizeNumber("0043-664-123"));
		sim.setSimCountryIso("at");
		assertEquals("0043664123", ApiUtils.normalizeNumber("0664 123"));
	}

	@Test
	public void germanMobileByPrefixAfter0049() {
		// Only numbers after 0049 with a mobile prefix such as 17 or 15 count; a 030 landline and
		// an Austrian 0043 number do not.
		assertTrue(ApiUtils.isGermanMobile("00491701234"));
		assertTrue(ApiUtils.isGermanMobile("00491591234"));
		assertFalse(ApiUtils.isGermanMobile("0049301234"));
		assertFalse(ApiUtils.isGermanMobile("00431701234"));
	}

	@Test
	public void parseResponseMapReadsFirstResultsDirectFields() {
		// Only the direct children of the first result are read: the empty b is skipped, the
		// repeated a keeps its last value "2", and c from the second result is ignored. A non-zero
		// code or null input gives null.
		final HashMap map = ApiUtils.parseResponseMap(new ApiResponse("<response><code>0</code><info/><extra/>"
				+ "<result><a>1</a><b></b><a>2</a></result><result><c>3</c></result></response>"));
		assertEquals("2", map.get("a"));
		assertEquals(1, map.size());
		assertNull(ApiUtils.parseResponseMap(new ApiResponse("<response><code>1001</code><result><a>1</a></result></response>")));
		assertNull(ApiUtils.parseResponseMap(null));
	}

	@Test
	public void storeDidEntriesReplacesDialinsPairedByPosition() {
		// Pairs didid, dialin, country and dnidfunction by their position.
		ApiUtils.storeDidEntries("<result><did><didid>7</didid><dialin>0301</dialin><country>82</country>"
				+ "<dnidfunction>1</dnidfunction></did><did><didid>8</didid><dialin>0800</dialin><country>224</country>"
				+ "<dnidfunction>12</dnidfunction></did></result>");
		// Each call replaces the stored rows, so after the second call there are still two rows
		// and not four.
		assertEquals("7 0301 82 1;8 0800 224 12;", rows("tdtaDid", "fiId", "txDid", "fiCountry", "fiDnidFunction"));
		// an empty element keeps its place
		ApiUtils.storeDidEntries("<didid>7</didid><dialin>0301</dialin><country></country><dnidfunction>1</dnidfunction>"
				+ "<didid>8</didid><dialin>0800</dialin><country>224</country><dnidfunction>12</dnidfunction>");
		// The empty country keeps its place as an empty string, which shows as two spaces.
		assertEquals("7 0301  1;8 0800 224 12;", rows("tdtaDid", "fiId", "txDid", "fiCountry", "fiDnidFunction"));
	}
}
