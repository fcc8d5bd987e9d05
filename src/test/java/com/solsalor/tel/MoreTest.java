/*
 * Tests the more tab under Robolectric: each row opens its child screen inside MoreActivity's
 * local activity manager, and network-dependent rows only toast when offline or on GPRS. It also
 * checks that web screens build URLs from the stored token and locale, that the settings and
 * provider screens write their toggles into AppPrefs, and that the social share dialog reports one
 * outcome. Values go through the AppPrefs singleton, so what a test puts there before building an
 * activity is what that activity reads. The default locale is reset to US after each test because
 * some tests change it.
 */
package com.solsalor.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.facebook.a.FbDialog;
import com.facebook.a.Util;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The more tab, its screens, the settings and the social dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	private Application app;
	/**
	 * Singleton the screens share; tests write into it before building activities and read back
	 * what the screens saved.
	 */
	private AppPrefs prefs;
	/** The more screen's own layout, kept because a child's window replaces the group's content. */
	private View rows;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = AppPrefs.getInstance(app);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// SIM country "de" is the home case; the settings test later switches it to reach the
		// abroad branch.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
	}

	@After
	public void tearDown() {
		Locale.setDefault(Locale.US);
	}

	private MoreActivity more(final boolean online) {
		// Must be in place before building, since the screen is checked right after creation.
		prefs.putBoolean("isNetworkDown", !online);
		// No balance fetch: the token service is not bound here.
		prefs.putBoolean("bCreditChange", false);
		final MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Read right after setup, while the content frame still holds the more screen's layout.
		rows = ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		return more;
	}

	/** Taps a row; returns the child the group then holds under the id. */
	private Activity open(final MoreActivity more, final int row, final String id) {
		// Idling after the click lets posted work start the child before it is looked up by id.
		rows.findViewById(row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return more.getLocalActivityManager().getActivity(id);
	}

	/** The last activity started since the previous call, or null. */
	private Intent started() {
		Intent last = null;
		// Drains the shadow's whole queue, so a bare call also clears stale intents before the
		// next action.
		for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
			last = i;
		}
		return last;
	}

	private void assertMoreTab() {
		final Intent back = started();
		// Leaving a child must start TabBarBrowser with extra "tab" set to "more".
		assertEquals(TabBarBrowser.class.getName(), back.getComponent().getClassName());
		assertEquals("more", back.getStringExtra("tab"));
	}

	private static String url(final Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void rowsOpenTheirScreensOnline() {
		prefs.putString("Balance", "5");
		final MoreActivity more = more(true);
		// The stored balance "5" is shown with two decimals and the euro sign.
		assertEquals("5.00 \u20AC", ((TextView) more.findViewById(R.id.balance_c)).getText().toString());

		// Each row: row id, the id the child is kept under, and the expected class.
		final Object[][] children = { { R.id.gtc, "GTC", GtcActivity.class },
				{ R.id.contactus, "CONTACT", ContactusActivity.class }, { R.id.faq, "FAQ", FAQActivity.class },
				{ R.id.pricelist, "PLA", PLActivity.class }, { R.id.facebook, "FB", FBActivity.class },
				{ R.id.callreport, "CRA", CallReportActivity.class }, { R.id.setting, "SET", StartActivity.class },
				{ R.id.webrecharge, "WEB", RechargeActivity.class } };
		for (final Object[] child : children) {
			final Activity shown = open(more, (Integer) child[0], (String) child[1]);
			assertSame(child[2], shown.getClass());
			assertSame(more, shown.getParent());
		}

		// Clears earlier intents so the next started() sees only the refer screen.
		started();
		// Add-friend starts ReferActivity as its own activity, not as a child of the group.
		rows.findViewById(R.id.addfriend).performClick();
		assertEquals(ReferActivity.class.getName(), started().getComponent().getClassName());

		// Result code 301 makes the group hold a Recharge child under "REFER".
		more.onActivityResult(0, 301, null);
		assertTrue(more.getLocalActivityManager().getActivity("REFER") instanceof Recharge);

		// The support call starts ACTION_CALL to the fixed number checked below.
		more.supportCall(null);
		final Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+4900000000000", call.getDataString());

		// a device without mobile radio has no mobile network info
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// A fresh more screen is built each time so the changed device state applies when the row
		// is tapped.
		assertTrue(open(more(true), R.id.pricelist, "PLA") instanceof PLActivity);
		// nor does the screen need the phone-state permission
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		assertTrue(open(more(true), R.id.pricelist, "PLA") instanceof PLActivity);
	}

	@Test
	public void gatedRowsOnlyToastOfflineOrOnGprs() {
		final MoreActivity more = more(false);
		// Rows needing the network; offline each tap toasts once, so the toast count equals the
		// number of rows.
		final int[] gated = { R.id.addfriend, R.id.pricelist, R.id.facebook, R.id.callreport, R.id.webrecharge };
		for (final int row : gated) {
			rows.findViewById(row).performClick();
		}
		assertEquals(gated.length, ShadowToast.shownToastCount());
		assertEquals(app.getString(R.string.toast_no_internet_conn), ShadowToast.getTextOfLatestToast());
		assertNull(started());
		// Only the four child rows are looked up here; add-friend starts an activity, ruled out by
		// started() being null.
		for (final String id : new String[] { "PLA", "FB", "CRA", "WEB" }) {
			assertNull(more.getLocalActivityManager().getActivity(id));
		}
		// The local texts need no network.
		assertTrue(open(more, R.id.gtc, "GTC") instanceof GtcActivity);

		// Online but on GPRS the pricelist still stays closed and adds exactly one more toast.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setNetworkType(TelephonyManager.NETWORK_TYPE_GPRS);
		final MoreActivity gprs = more(true);
		assertNull(open(gprs, R.id.pricelist, "PLA"));
		assertEquals(gated.length + 1, ShadowToast.shownToastCount());
	}

	@Test
	public void webPagesCarryTokenAndLanguageAndReloadAfterACall() {
		prefs.putString("token", "T1");
		Locale.setDefault(Locale.GERMANY);
		final MoreActivity more = more(true);
		// A call since the last visit.
		prefs.putBoolean("bCreditChange", true);
		// The change flag is set after the more screen is built but before the report opens, so
		// the report clears its web cache.
		final Activity report = open(more, R.id.callreport, "CRA");
		// The German locale gives L=0; the call report uses the login host.
		assertEquals("https://login.callservice.example/app/call-history1.html?token=T1&L=0", url(report));
		assertTrue(shadowOf((WebView) report.findViewById(R.id.webview)).wasClearCacheCalled());

		Locale.setDefault(Locale.UK);
		final Activity prices = open(more, R.id.pricelist, "PLA");
		// The UK locale gives L=1.
		assertEquals("https://portal.example/app/preisliste1.html?token=T1&L=1", url(prices));
		assertFalse(shadowOf((WebView) prices.findViewById(R.id.webview)).wasClearCacheCalled());
		started();
		// Back from the pricelist returns to the more tab through a new TabBarBrowser intent.
		prices.onBackPressed();
		assertMoreTab();

		// Built on its own, ReferActivity loads its page while the network flag is down=false, and
		// with it true it only toasts.
		assertEquals("https://portal.example/app/refer1.html?token=T1&L=1",
				url(Robolectric.buildActivity(ReferActivity.class).setup().get()));
		prefs.putBoolean("isNetworkDown", true);
		assertNull(url(Robolectric.buildActivity(ReferActivity.class).setup().get()));
		assertEquals(app.getString(R.string.toast_no_internet_conn), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsToggles() {
		final StartActivity set = (StartActivity) open(more(true), R.id.setting, "SET");
		final View activated = set.findViewById(R.id.AppActivated);
		final View route = set.findViewById(R.id.AppRouteFrb);
		// The two toggles are exclusive: switching the app off turns route-in-app-only on and
		// checks it, and the reverse.
		activated.performClick();
		assertFalse(prefs.getBoolean("bAppActivatedPref", true));
		assertTrue(prefs.getBoolean("bRouteCallsDialledInAppOnly", false));
		assertTrue(((android.widget.ToggleButton) route).isChecked());
		route.performClick();
		assertTrue(prefs.getBoolean("bAppActivatedPref", false));
		assertFalse(prefs.getBoolean("bRouteCallsDialledInAppOnly", true));
		assertTrue(((android.widget.ToggleButton) activated).isChecked());

		// Callback off stores roaming: SIM "de" on a network in "at".
		final TelephonyManager tm = (TelephonyManager) set.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setIsNetworkRoaming(true);
		shadowOf(tm).setNetworkCountryIso("at");
		final View callback = set.findViewById(R.id.option_calback);
		// First tap turns callback on; the second turns it off and stores the roaming state, true
		// here with roaming on and the network country differing from the SIM's.
		callback.performClick();
		assertTrue(prefs.getBoolean("bcallBackOption", false));
		callback.performClick();
		assertFalse(prefs.getBoolean("bcallBackOption", true));
		assertTrue(prefs.getBoolean("bNetworkRoaming", false));

		final TextView list = (TextView) set.findViewById(R.id.listallmobile);
		// By default all five providers are listed, one per line after " - ".
		assertEquals(" - T-Mobile\n - Vodafone\n - Eplus\n - O2\n - Vistream", list.getText().toString());
		final View mobile = set.findViewById(R.id.option_mobile);
		// First tap turns the mobile option off and empties the list; the second opens the
		// provider screen as the "SET" child.
		mobile.performClick();
		assertEquals("", list.getText().toString());
		assertFalse(prefs.getBoolean("bMobileoption", true));
		mobile.performClick();
		assertTrue(set.getLocalActivityManager().getActivity("SET") instanceof MobileProviderActivity);

		// Outside country code 49 the mobile option is off and hidden.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("at");
		// Built anew so the screen starts under the changed SIM country.
		final StartActivity abroad = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(View.GONE, abroad.findViewById(R.id.option_mobile).getVisibility());
		assertFalse(prefs.getBoolean("bMobileoption", true));
	}

	@Test
	public void providerTogglesAndSave() {
		final StartActivity set = (StartActivity) open(more(true), R.id.setting, "SET");
		// Opens the provider screen directly rather than through the mobile option's taps.
		set.showMobOption(null);
		final MobileProviderActivity providers = (MobileProviderActivity) set.getLocalActivityManager().getActivity("SET");
		final View save = providers.findViewById(R.id.saveback);
		final View back = providers.findViewById(R.id.m_back);
		final View vodafone = providers.findViewById(R.id.voda_mobile);
		final View o2 = providers.findViewById(R.id.o2_mobile);
		// Switching three providers off leaves two of the five.
		for (final int id : new int[] { R.id.t_mobile, R.id.eplus_mobile, R.id.vis_mobile }) {
			providers.findViewById(id).performClick();
		}
		assertFalse(prefs.getBoolean("bTmob", true));

		// Save replaces the provider screen with a new settings child listing only the providers
		// still on.
		save.performClick();
		StartActivity shown = (StartActivity) providers.getLocalActivityManager().getActivity("SET");
		assertEquals(" - Vodafone\n - O2", ((TextView) shown.findViewById(R.id.listallmobile)).getText().toString());

		// No provider left: the list is hidden and the mobile option is off.
		vodafone.performClick();
		o2.performClick();
		save.performClick();
		shown = (StartActivity) providers.getLocalActivityManager().getActivity("SET");
		assertEquals("", ((TextView) shown.findViewById(R.id.listallmobile)).getText().toString());
		assertFalse(prefs.getBoolean("bMobileoption", true));

		// Clears intents so assertMoreTab checks only the one the back button starts.
		started();
		back.performClick();
		assertMoreTab();
	}

	/** Opens the social row; returns the dialog's page client. */
	private WebViewClient social(final MoreActivity more, final WebView[] page) {
		// Opening the row shows the share dialog; its content holds the web view loading the feed
		// dialog URL.
		final FBActivity fb = (FBActivity) open(more, R.id.facebook, "FB");
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof FbDialog && dialog.isShowing());
		final ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		page[0] = (WebView) content.getChildAt(0);
		assertTrue(shadowOf(page[0]).getLastLoadedUrl().startsWith("https://m.facebook.com/dialog/feed?"));
		// Drops intents from opening, so outcome checks see only the return to the more tab.
		started();
		return shadowOf(page[0]).getWebViewClient();
	}

	@Test
	public void socialDialogSuccessCancelAndError() {
		final MoreActivity more = more(true);
		final WebView[] page = new WebView[1];

		WebViewClient client = social(more, page);
		final Dialog shared = ShadowDialog.getLatestDialog();
		// A success redirect is handled (true), closes the dialog, toasts and returns to the tab.
		assertTrue(client.shouldOverrideUrlLoading(page[0], "fbconnect://success?post_id=1_2"));
		assertFalse(shared.isShowing());
		assertEquals(app.getString(R.string.fb_shared), ShadowToast.getTextOfLatestToast());
		assertMoreTab();
		// Only the first outcome passes.
		client.onReceivedError(page[0], -2, "host lookup", "https://m.facebook.com/");
		// The count stays at one: an error after the success is ignored.
		assertEquals(1, ShadowToast.shownToastCount());

		// Cancelling the spinner cancels the dialog.
		client = social(more, page);
		final Dialog cancelled = ShadowDialog.getLatestDialog();
		// Starting a page shows a spinner dialog; cancelling it is what cancels the share.
		client.onPageStarted(page[0], "https://m.facebook.com/", null);
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(cancelled.isShowing());
		assertEquals(app.getString(R.string.fb_cancelled), ShadowToast.getTextOfLatestToast());
		assertMoreTab();

		client = social(more, page);
		client.onPageStarted(page[0], "https://m.facebook.com/", null);
		final Dialog spinner = ShadowDialog.getLatestDialog();
		// A load error while the spinner shows toasts its description through fb_error and hides
		// the spinner.
		client.onReceivedError(page[0], -2, "host lookup", "https://m.facebook.com/");
		assertEquals(app.getString(R.string.fb_error, "host lookup"), ShadowToast.getTextOfLatestToast());
		assertFalse(spinner.isShowing());

		client = social(more, page);
		// An error in the redirect fragment reports that value, here access_denied.
		client.shouldOverrideUrlLoading(page[0], "fbconnect://success#error=access_denied");
		assertEquals(app.getString(R.string.fb_error, "access_denied"), ShadowToast.getTextOfLatestToast());
		assertMoreTab();
		// Other pages stay in the dialog.
		client = social(more, page);
		// Non-redirect URLs return false, so the web view loads them itself.
		assertFalse(client.shouldOverrideUrlLoading(page[0], "https://m.facebook.com/login"));
	}

	@Test
	public void redirectParsing() {
		// Query and fragment are both parsed, fragment second, so a=2 wins; values are
		// URL-decoded, a pair with a second '=' is dropped, and a bare key maps to an empty
		// string.
		final Bundle values = Util.parseUrl("fbconnect://success?a=1&b=x%20y&c=1=2&d#a=2&e");
		assertEquals("2", values.getString("a"));
		assertEquals("x y", values.getString("b"));
		assertFalse(values.containsKey("c"));
		assertEquals("", values.getString("d"));
		assertEquals("", values.getString("e"));
		// Input with no parsable parts gives an empty bundle rather than throwing.
		assertTrue(Util.parseUrl("::").isEmpty());
	}
}
