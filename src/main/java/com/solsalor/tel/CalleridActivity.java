/*
 * Reads the country code and number fields and builds one international number. It looks up that
 * number's mobile network in the local database and stores everything in prefs before opening
 * RegisterPreferenceActivity. On each start, the country code field is refilled from the last
 * stored cCode.
 */
package com.solsalor.tel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * First registration step: the user's own number with its country code.
 */
public class CalleridActivity extends FRBActivity {

	EditText countryCodeField;
	EditText numberField;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callerid);

		this.countryCodeField = (EditText) findViewById(R.id.countrycode);
		this.numberField = (EditText) findViewById(R.id.phonenumber);
		this.countryCodeField.setText(prefs.getString("cCode", ""));
	}

	/**
	 * Stores the number and opens the network options. An empty number is refused.
	 */
	public void saveCallerid(final View v) {
		// Keeps only digits and '+', so spaces, dashes and brackets typed by the user are dropped.
		String cCode = this.countryCodeField.getText().toString().replaceAll("[^0-9+]", "");
		String number = this.numberField.getText().toString().replaceAll("[^0-9+]", "");

		if (number.equals("")) {
			Toast.makeText(getBaseContext(), R.string.no_phonenumber_found, Toast.LENGTH_SHORT).show();
			return;
		}

		// The country code is kept as "+49"; the leading 0 of a national number goes.
		if (!cCode.equals("") && !cCode.startsWith("+")) {
			cCode = "+" + cCode;
		}
		if (!cCode.equals("")) {
			// For example, country code "49" and number "0171 123" give "+49" and "0171123", so
			// the number becomes "+49171123". With no country code, the number stays as typed.
			number = cCode + number.replaceFirst("^0", "");
		}
		final String callerid = ApiUtils.normalizeNumber(number);

		final CallLogCache cache = new CallLogCache(this);
		// The cache is opened only for this lookup and closed straight after it.
		final String simProvider = cache.getProvider(callerid);
		cache.close();

		prefs.putString("cCode", cCode);
		prefs.putString("callerid", callerid);
		// sPhonenumberPref keeps the number before normalization, while callerid holds the
		// normalized form.
		prefs.putString("sPhonenumberPref", number);
		prefs.putString("simProvider", simProvider);

		startActivity(new Intent(this, RegisterPreferenceActivity.class));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.calleridmenu, menu);

		return (super.onCreateOptionsMenu(menu));
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int itemId = item.getItemId();

		if (itemId == R.id.menu_exits) {
			finish();
			return true;
		}
		if (itemId == R.id.menu_help) {
			// "page" names this screen, so help returns here.
			prefs.putString("page", "CalleridActivity.class");
			final Intent intent = new Intent(this, HelpActivity.class);
			// NO_HISTORY keeps the help screen out of the back stack once the user leaves it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
