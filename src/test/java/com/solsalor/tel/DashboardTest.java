/*
 * Drives the dashboard and its child screens under Robolectric. It checks that each button opens
 * the right child inside the dashboard's local activity manager, and that web screens load URLs
 * carrying the stored token and a language flag. It also covers the offline, download, help,
 * preference and billing flows. Each test seeds the "prefs.dc" preferences, often through
 * online(), before building activities. It resets BillingService's static fields and the default
 * locale so one test's state does not carry into the next.
 */
package com.solsalor.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	private Application app;
	/**
	 * The private preferences file the screens read and write; tests seed it directly and read
	 * back what the screens stored.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("prefs.dc", Context.MODE_PRIVATE);
		// Static fields outlive a single test in the same JVM, so the store flag and the last
		// requested product are reset before each test.
		BillingService.storeInstalled = true;
		BillingService.requestedProductId = null;
		// Pins the locale, since the expected URLs' language flag and the German offline toast
		// depend on it.
		Locale.setDefault(Locale.GERMANY);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
	}

	private void online() {
		// Seeds what online screens need: network not down, token t1 and caller id 4930, which the
		// expected URLs carry; commit() writes synchronously, so a screen built next sees the
		// values.
		prefs.edit().putBoolean("isNetworkDown", false).putString("token", "t1").putString("callerid", "4930").commit();
	}

	/** Opens a screen the way the user does: its button on a new dashboard. */
	private Activity open(final String page) {
		// setup() runs create, start and resume, so the buttons exist; each button's tag is the
		// child's class name plus ".class".
		final DashboardScreen dash = Robolectric.buildActivity(DashboardScreen.class).setup().get();
		dash.getWindow().getDecorView().findViewWithTag(page).performClick();
		// The click embeds the child in the dashboard's local activity manager, so its current
		// activity is the opened screen.
		return dash.getLocalActivityManager().getCurrentActivity();
	}

	private Intent next() {
		// Each call consumes the oldest intent the shadow application recorded as started.
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Polls up to 200 times with 25 ms sleeps, about five seconds, idling the main looper between
	 * checks so posted results run; fails if the condition is still false.
	 */
	private static void await(final BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static ShadowWebView web(final Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.webview));
	}

	@Test
	public void dashboardOpensEachScreen() {
		online();
		for (String page : new String[] {"PricelistActivity", "InvoiceActivity", "RechargeActivity", "TopupActivity",
				"PreferenceEditActivity"}) {
			final Activity screen = open(page + ".class");
			// The child must be the class of that name in the test's own package, e.g. tag
			// "InvoiceActivity.class" gives com.solsalor.tel.InvoiceActivity.
			assertEquals(getClass().getPackage().getName() + "." + page, screen.getClass().getName());
			// A dashboard parent shows the screen was embedded rather than started on its own.
			assertTrue(screen.getParent() instanceof DashboardScreen);
		}
	}

	@Test
	public void pagesCarryTokenAndLanguageAndHideTheirLoadingDialog() {
		online();
		// Rows are locale, button tag and expected URL: Germany gives L=0 and US gives L=1, and
		// only the recharge page uses the login host and adds the caller id.
		final Object[][] pages = {
				{Locale.GERMANY, "PricelistActivity.class", "https://portal.example/app/preisliste.html?token=t1&L=0"},
				{Locale.US, "InvoiceActivity.class", "https://portal.example/app/rechnungen.html?token=t1&L=1"},
				{Locale.US, "RechargeActivity.class",
						"https://login.callservice.example/app/konto-aufladen.html?token=t1&L=1&callerid=4930"}};
		for (Object[] page : pages) {
			// Set before opening, since the URL is checked right after the screen is created.
			Locale.setDefault((Locale) page[0]);
			final ShadowWebView web = web(open((String) page[1]));
			assertEquals(page[2], web.getLastLoadedUrl());
			// The loading dialog stays up until the chrome client reports progress 100.
			final Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			web.getWebChromeClient().onProgressChanged(null, 100);
			assertFalse(loading.isShowing());
			// A load error toasts its description text unchanged.
			web.getWebViewClient().onReceivedError(null, -2, "host not found", (String) page[2]);
			assertEquals("host not found", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void offlineScreensToastAndReturnToDashboard() {
		// online() is not called, so no token or network state is seeded; each screen must toast
		// its own text, load no URL and start the dashboard again.
		final String[][] pages = {{"PricelistActivity.class", app.getString(R.string.no_internet_pricelist)},
				{"InvoiceActivity.class", app.getString(R.string.no_internet_invoice)},
				{"RechargeActivity.class", "Sie brauchen eine Internetverbindung um fortzufahren."}};
		for (String[] page : pages) {
			final Activity screen = open(page[0]);
			assertEquals(page[1], ShadowToast.getTextOfLatestToast());
			assertEquals(null, web(screen).getLastLoadedUrl());
			assertEquals(DashboardScreen.class.getName(), next().getComponent().getClassName());
		}
	}

	@Test
	public void invoiceDownloadReportsFileNameOrFailure() throws Exception {
		// Port 0 lets the system choose a free port, read back through getAddress() below.
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			final byte[] pdf = "%PDF-1.4 invoice".getBytes("UTF-8");
			// Only /rechnung serves the PDF bytes; any other path gets 404 with length -1, meaning
			// no body, which drives the failure case.
			if (exchange.getRequestURI().getPath().equals("/rechnung")) {
				exchange.sendResponseHeaders(200, pdf.length);
				exchange.getResponseBody().write(pdf);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		// The finally block stops the server even when an assertion fails.
		try {
			online();
			final InvoiceActivity invoice = (InvoiceActivity) open("InvoiceActivity.class");
			final String base = "http://127.0.0.1:" + server.getAddress().getPort();

			// Calls the download listener directly, as the web view would; the Content-Disposition
			// header supplies the saved file's name.
			web(invoice).getDownloadListener().onDownloadStart(base + "/rechnung?id=7", "agent",
					"attachment; filename=\"R-2024-07.pdf\"", "application/pdf", 16);
			// The dialog is already up when the call returns and closes later, so the download
			// result arrives after the main looper is idled.
			assertTrue(invoice.downloadDialog.isShowing());
			await(() -> !invoice.downloadDialog.isShowing());
			assertEquals("R-2024-07.pdf was saved to your downloads.", ShadowToast.getTextOfLatestToast());
			// The file must sit in the public downloads folder under the header's name, holding
			// exactly the served bytes.
			final File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(
					android.os.Environment.DIRECTORY_DOWNLOADS), "R-2024-07.pdf");
			assertEquals("%PDF-1.4 invoice", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));

			// No Content-Disposition and a path answering 404: the failure text replaces the
			// file-name toast.
			web(invoice).getDownloadListener().onDownloadStart(base + "/gone.pdf", "agent", null, "application/pdf", -1);
			assertTrue(invoice.downloadDialog.isShowing());
			await(() -> !invoice.downloadDialog.isShowing());
			assertEquals(app.getString(R.string.download_failure), ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void helpReturnsToThePageItCameFrom() throws Exception {
		online();
		for (String page : new String[] {"PricelistActivity.class", "RechargeActivity.class", "TopupActivity.class"}) {
			final Activity screen = open(page);
			// Selecting help shows a loading dialog; once it closes, the page tag is stored and
			// the help intent has been started.
			screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_help));
			final Dialog loading = ShadowDialog.getLatestDialog();
			await(() -> !loading.isShowing());
			assertEquals(page, prefs.getString("page", null));
			final Intent help = next();
			assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());

			// Back from help must start an intent that, handed to a fresh dashboard, reopens the
			// stored page as its current child.
			Robolectric.buildActivity(HelpActivity.class, help).setup().get().onBackPressed();
			final Intent back = next();
			final DashboardScreen dash = Robolectric.buildActivity(DashboardScreen.class, back).setup().get();
			assertEquals(page, dash.getLocalActivityManager().getCurrentActivity().getClass().getSimpleName() + ".class");
		}
	}

	@Test
	public void preferencesStopCopiesPhoneNumberToPrefs() {
		// Device number and stored preference differ, so the test can tell which one reached
		// "prefs.dc".
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+4915112345");
		// The preference screen edits the default shared preferences; stopping it copies
		// "phonenumber" into "prefs.dc", as checked after stop().
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("phonenumber", "+4930111").commit();

		final ActivityController<PreferenceEditActivity> controller =
				Robolectric.buildActivity(PreferenceEditActivity.class).setup();
		controller.pause().stop();
		assertEquals("+4930111", prefs.getString("phonenumber", null));

		// The custom preference takes this phone's own number.
		controller.restart().resume();
		final Preference own = controller.get().findPreference("customPref");
		// Invokes the click listener directly, as tapping the row would.
		own.getOnPreferenceClickListener().onPreferenceClick(own);
		assertEquals("+4915112345", ((EditTextPreference) controller.get().findPreference("phonenumber")).getText());
		controller.pause().stop();
		assertEquals("+4915112345", prefs.getString("phonenumber", null));
	}

	private Recharge recharge() {
		final Recharge recharge = Robolectric.buildActivity(Recharge.class).setup().get();
		// Runs whatever the screen posted while starting, so the tests see it settled.
		shadowOf(Looper.getMainLooper()).idle();
		return recharge;
	}

	private static int background(final Button button) {
		// Tells selected from unselected amounts: the clicked button is made from pay1, the
		// previously selected one goes back to pay2.
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void rechargeSelectsAmountAndBuysUnpaid() {
		final Recharge recharge = recharge();
		assertEquals("Recharge.class", prefs.getString("page", null));
		// checkedPerformClick also asserts the button is shown and enabled before clicking.
		assertTrue(shadowOf(recharge.button20).checkedPerformClick());
		assertEquals(R.drawable.pay1, background(recharge.button20));
		// Choosing 50 after 20 moves the highlight, so only one amount is marked at a time.
		assertTrue(shadowOf(recharge.button50).checkedPerformClick());
		assertEquals(R.drawable.pay2, background(recharge.button20));
		assertEquals(R.drawable.pay1, background(recharge.button50));

		assertTrue(shadowOf(recharge.buyButton).checkedPerformClick());
		shadowOf(Looper.getMainLooper()).idle();
		// The 50 amount maps to product id fb50, and the payload must equal what a fresh
		// CallLogCache builds.
		assertEquals("fb50", BillingService.requestedProductId);
		final CallLogCache cache = new CallLogCache(app);
		assertEquals(cache.buildPayload(), BillingService.requestedPayload);
		cache.close();
		// Without BillingService.pay() the purchase is reported as not paid.
		assertEquals("Purchase fb50: not paid", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void purchasePaidByTheBuyer() {
		final Recharge recharge = recharge();
		shadowOf(recharge.button100).checkedPerformClick();
		shadowOf(recharge.buyButton).checkedPerformClick();
		// Marking the purchase paid before idling makes the delivered result a paid one.
		BillingService.pay();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Purchase fb100: paid", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpUrlTakesTheLocaleInLowerCase() {
		final HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// The German locale gives de_DE, which the path carries lower-cased as de_de.
		assertEquals("https://portal.example/app/help/de_de.html", web(help).getLastLoadedUrl());

		// Without a store the recharge screen offers the same page through "Learn more".
		BillingService.storeInstalled = false;
		// With no store the buy button starts disabled and a dialog with the cannot-connect
		// message is shown.
		final Recharge recharge = recharge();
		assertFalse(recharge.buyButton.isEnabled());
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.cannot_connect_message), shadowOf(dialog).getMessage().toString());
		// The negative button starts a view of the same help URL.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://portal.example/app/help/de_de.html", next().getDataString());
	}
}
