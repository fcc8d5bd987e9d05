/*
 * Robolectric tests of the tab bar and the screens inside it, backed by the Db provider registered
 * twice: once for the call-log authority and once for the contacts authority, each with its own
 * in-memory SQLite database. The helpers insert rows through the content resolver, open
 * TabBarBrowser with an optional "tab" extra, and fetch the screens inside it from its
 * LocalActivityManager by tag. List rows are checked by rendering adapter views. A call made from
 * the app is checked by the started CALL intent together with the GUI preference.
 */
package com.solsalor.tel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	/**
	 * The phone's call log and contacts: one SQLite table each, columns as the platform names them;
	 * like the platform's, its cursors are told of changes.
	 */
	public static final class Db extends ContentProvider {
		/**
		 * Each provider instance owns its own in-memory database, which tearDown closes.
		 */
		SQLiteDatabase db;

		@Override public boolean onCreate() {
			// create(null) gives an in-memory database; both tables exist in each instance, but
			// each authority only uses one of them.
			db = SQLiteDatabase.create(null);
			db.execSQL("create table calls(_id integer primary key, number text, type integer, numbertype integer, date integer, duration integer)");
			db.execSQL("create table phones(display_name text, data1 text, starred integer default 0)");
			return true;
		}

		/**
		 * The call-log URI ends in "calls"; every other URI, including the contacts phone URI
		 * ending in "phones", goes to the phones table.
		 */
		static String table(final Uri uri) {
			return "calls".equals(uri.getLastPathSegment()) ? "calls" : "phones";
		}

		/**
		 * groupBy and having are not used. The notification URI lets the screens' cursors and
		 * loaders hear the notifyChange calls from insert and update.
		 */
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			final Cursor c = db.query(table(u), p, s, a, null, null, o);
			c.setNotificationUri(getContext().getContentResolver(), u);
			return c;
		}

		/**
		 * Returns the URI it was given rather than one for the new row.
		 */
		@Override public Uri insert(Uri u, ContentValues v) {
			db.insert(table(u), null, v);
			getContext().getContentResolver().notifyChange(u, null);
			return u;
		}

		/**
		 * Notifies like insert, so open cursors see changed rows such as the starred flag.
		 */
		@Override public int update(Uri u, ContentValues v, String s, String[] a) {
			final int n = db.update(table(u), v, s, a);
			getContext().getContentResolver().notifyChange(u, null);
			return n;
		}

		/**
		 * Deletes nothing and reports 0 rows.
		 */
		@Override public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		@Override public String getType(Uri u) {
			return null;
		}
	}

	Application app;
	Db calls;
	Db contacts;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		calls = Robolectric.setupContentProvider(Db.class, CallLog.AUTHORITY);
		contacts = Robolectric.setupContentProvider(Db.class, "com.android.contacts");
		// No call since the last screen: screens show the stored balance (no TokenService here).
		AppPrefs.getInstance(app).putBoolean("bCreditChange", false);
	}

	@After
	public void tearDown() {
		calls.db.close();
		contacts.db.close();
	}

	/**
	 * Always records an outgoing call of 42 seconds, which is where the ", OUTGOING, 42 s" detail
	 * text comes from.
	 */
	void call(final String number, final long date) {
		final ContentValues v = new ContentValues();
		v.put("number", number);
		v.put("type", CallLog.Calls.OUTGOING_TYPE);
		v.put("date", date);
		v.put("duration", 42);
		app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
	}

	void contact(final String name, final String number) {
		final ContentValues v = new ContentValues();
		v.put("display_name", name);
		v.put("data1", number);
		app.getContentResolver().insert(Phone.CONTENT_URI, v);
	}

	/**
	 * The extra is left out entirely for null, which is the missing-tab case; setup() runs the
	 * full lifecycle.
	 */
	TabBarBrowser tabs(final String tab) {
		final Intent intent = new Intent(app, TabBarBrowser.class);
		if (tab != null) {
			intent.putExtra("tab", tab);
		}
		return Robolectric.buildActivity(TabBarBrowser.class, intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T child(final TabBarBrowser tabs, final String tag) {
		return (T) tabs.getLocalActivityManager().getActivity(tag);
	}

	static ListView list(final Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	static int count(final Activity activity) {
		return list(activity).getAdapter().getCount();
	}

	/**
	 * Renders the row with no view to reuse and reads the TextView with the given id.
	 */
	static String text(final ListView list, final int position, final int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Asserts that the next started activity calls the number from the app (GUI=frb for CallReceiver). */
	void assertCalled(final String number) {
		// Each call takes the next started intent off the application's queue, so assertions
		// consume intents in order.
		final Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Uri.encode escapes the plus and the spaces, so "+49 30 123" must appear in encoded form.
		assertEquals("tel:" + Uri.encode(number), call.getDataString());
		assertEquals("frb", AppPrefs.getInstance(app).getString("GUI", ""));
	}

	/**
	 * Polls up to 100 times at 50 ms, idling the main looper each time, then asserts the condition
	 * once more.
	 */
	static void waitFor(final BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void tabExtraPicksTabAndColoursFollowTheSelection() {
		final TabBarBrowser tabs = tabs("contact");
		final TabHost host = tabs.getTabHost();
		// Five tabs; the extra selects "contact", and the static FRBActivityGroup.currentTabTag
		// follows the selection.
		assertEquals(5, host.getTabWidget().getChildCount());
		assertEquals("contact", host.getCurrentTabTag());
		assertEquals("contact", FRBActivityGroup.currentTabTag);
		assertTrue(child(tabs, "contact") instanceof ContactsActivity);

		// Tab 3 is "dial"; only the selected title turns white and the other four stay grey.
		host.setCurrentTab(3);
		assertEquals("dial", FRBActivityGroup.currentTabTag);
		final String[] titles = { "Favourites", "Recents", "Contacts", "Dial", "More" };
		for (int i = 0; i < 5; i++) {
			final TextView title = (TextView) host.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			assertEquals(titles[i], title.getText().toString());
			assertEquals(Color.parseColor(i == 3 ? "#FFFFFF" : "#808080"), title.getCurrentTextColor());
		}
	}

	@Test
	public void recentsListTheTenNewestCallsAndCallOnTap() throws Exception {
		for (int i = 0; i < 11; i++) {
			// Eleven calls dated 0 to 10,000,000, so +4930110 is the newest.
			call("+4930" + (100 + i), 1000000L * i);
		}
		final RecentsActivity recents = child(tabs(null), "recent");
		final ListView list = list(recents);
		// Only the ten newest are listed, newest first; recentEntry is set later, so it is waited
		// for.
		assertEquals(10, count(recents));
		assertEquals("+4930110", text(list, 0, R.id.title));
		assertTrue(text(list, 0, R.id.detail).endsWith(", OUTGOING, 42 s"));
		waitFor(() -> "+4930110".equals(recents.appPrefs.recentEntry));

		// Position 1 is the second newest call, +4930109.
		list.performItemClick(null, 1, 1);
		assertCalled("+4930109");
	}

	@Test
	public void tappedContactIsStarredAndShownInFavourites() {
		// Ann has two numbers but the list shows two rows, one per name, so Bob's row is at
		// position 1 with number 3.
		contact("Ann", "1");
		contact("Ann", "2");
		contact("Bob", "3");
		final AddFevContact add = Robolectric.buildActivity(AddFevContact.class).setup().get();
		final ListView list = list(add);
		assertEquals(2, count(add));
		assertEquals("3", text(list, 1, R.id.detail));

		// Tapping a contact returns to the tabs with "favorite" selected, where only Bob is
		// listed.
		list.performItemClick(null, 1, 1);
		final Intent back = started();
		assertEquals("favorite", back.getStringExtra("tab"));
		final FavouritesActivity favourites = child(Robolectric.buildActivity(TabBarBrowser.class, back).setup().get(),
				"favorite");
		assertEquals(1, count(favourites));
		assertEquals("Bob", text(list(favourites), 0, R.id.title));

		list(favourites).performItemClick(null, 0, 0);
		assertCalled("3");
		// addFavorite opens the contact picker again.
		favourites.addFavorite(null);
		assertEquals(AddFevContact.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void contactsSearchFiltersByNameAndTapCalls() {
		contact("Ann", "+491");
		contact("Bob", "+492");
		contact("Hannah", "+493");
		final ContactsActivity contacts = child(tabs("contact"), "contact");
		((EditText) contacts.findViewById(R.id.contactname)).setText("AN");
		final ListView list = list(contacts);
		assertEquals(2, count(contacts));
		assertEquals("Hannah", text(list, 1, R.id.title));

		list.performItemClick(null, 1, 1);
		assertCalled("+493");
	}

	@Test
	public void dialCallsTheNumberFromTheApp() {
		final DialActivity dial = child(tabs("dial"), "dial");
		((EditText) dial.findViewById(R.id.number)).setText("+49 30 123");
		// The typed number goes into the CALL intent unchanged apart from URI encoding.
		dial.call(null);
		assertCalled("+49 30 123");
	}

	@Test
	public void addContactReturnsToDialWithTheNumber() {
		final DialActivity dial = child(tabs("dial"), "dial");
		((EditText) dial.findViewById(R.id.number)).setText("+4930123");
		dial.addContact(null);
		// The typed number is handed on in the "Phone" extra.
		final Intent add = started();
		assertEquals("+4930123", add.getStringExtra("Phone"));

		final AdContactActivity contact = Robolectric.buildActivity(AdContactActivity.class, add).setup().get();
		final Intent show = started();
		assertEquals("com.android.contacts.action.SHOW_OR_CREATE_CONTACT", show.getAction());
		// Cancelling the platform contact screen returns to the dial tab with the number in the
		// extra.
		shadowOf(contact).receiveResult(show, Activity.RESULT_CANCELED, null);
		final Intent back = started();
		assertEquals("dial", back.getStringExtra("tab"));
		final DialActivity again = child(Robolectric.buildActivity(TabBarBrowser.class, back).setup().get(), "dial");
		assertEquals("+4930123", ((EditText) again.findViewById(R.id.number)).getText().toString());
		// handed over once: a later dial tab is empty
		assertEquals("", ((EditText) child(tabs("dial"), "dial").findViewById(R.id.number)).getText().toString());
	}

	@Test
	public void recentsRegistersForPushAndKeepsTheId() throws Exception {
		// A token is stored and the gsf package is installed before the tabs open, so the recents
		// screen can run its push registration.
		AppPrefs.getInstance(app).putString("token", "token-123");
		final PackageInfo gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		shadowOf(app.getPackageManager()).installPackage(gsf);
		tabs("recent");
		// Registration runs in the background; the id is checked to start with
		// ApiUtils.gcmSenderId.
		waitFor(() -> GCMRegistrar.getRegistrationId(app).length() > 0);
		assertTrue(GCMRegistrar.getRegistrationId(app).startsWith(ApiUtils.gcmSenderId));
	}

	@Test
	public void recentsShowEachNumberOnce() {
		// +4930 was called twice; only its newest call, dated 3, is listed, which puts +4940
		// second.
		call("+4930", 3);
		call("+4940", 2);
		call("+4930", 1);
		final RecentsActivity recents = child(tabs("recent"), "recent");
		final ListView list = list(recents);
		assertEquals(2, count(recents));
		assertEquals("+4940", text(list, 1, R.id.title));
	}

	@Test
	public void unknownOrMissingTabOpensRecents() {
		// An unknown tag falls back to recents, just like a missing extra.
		assertEquals("recent", tabs("nope").getTabHost().getCurrentTabTag());
		assertEquals("recent", tabs(null).getTabHost().getCurrentTabTag());
	}

	@Test
	public void emptySearchShowsAllContacts() {
		contact("Ann", "1");
		contact("Bob", "2");
		final AddFevContact add = Robolectric.buildActivity(AddFevContact.class).setup().get();
		final EditText search = (EditText) add.findViewById(R.id.contactname);
		// "x" matches no name, and clearing the search shows every contact again.
		search.setText("x");
		assertEquals(0, count(add));
		search.setText("");
		assertEquals(2, count(add));
	}
}
