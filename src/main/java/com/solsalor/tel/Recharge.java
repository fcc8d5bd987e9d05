/*
 * Shows a recharge screen with three amount buttons and a buy button, and starts an in-app
 * purchase for the chosen amount. onCreate builds the BillingService and PurchaseObserver,
 * connects, and shows an error dialog if the connection fails. onStart and onStop register and
 * unregister the observer, and onDestroy disposes the service. A click on an amount button only
 * marks it as selected; the buy button turns that selection into a product id and sends it with a
 * payload built by CallLogCache. Both back paths reopen TabBarBrowser on its "more" tab.
 */
package com.solsalor.tel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.Locale;

/**
 * Lets the user pick a recharge amount and buy it through in-app billing.
 */
public class Recharge extends FRBActivityGroup implements View.OnClickListener {
	/**
	 * Dialog ids handled by onCreateDialog; any other id gives no dialog.
	 */
	private static final int DIALOG_CANNOT_CONNECT_ID = 1;
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
	Button buyButton;
	Button button20;
	Button button50;
	Button button100;
	String placeholder = "";

	/**
	 * Receives the billing callbacks; registered while the activity is started.
	 */
	private PurchaseObserver mPurchaseObserver;
	private Handler mHandler;

	private BillingService mBillingService;

	/**
	 * Payload of the last purchase request; it is rebuilt on every buy click.
	 */
	private String mPayloadContents = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.morerecharge);

		Window window = getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
         	    WindowManager.LayoutParams.MATCH_PARENT);
		
		appPrefs.putString("page", "Recharge.class");
		mHandler = new Handler();
		mPurchaseObserver = new PurchaseObserver(this, mHandler);
		mBillingService = new BillingService();
		mBillingService.attach(this);

		super.onCreate(savedInstanceState);

		buyButton = (Button) this.findViewById(R.id.buy_button);
		buyButton.setEnabled(false);
		buyButton.setOnClickListener(this);
		button20 = (Button) this.findViewById(R.id.btn20);
		button20.setEnabled(false);
		button20.setOnClickListener(this);
		button50 = (Button) this.findViewById(R.id.btn50);
		button50.setEnabled(false);
		button50.setOnClickListener(this);
		button100 = (Button) this.findViewById(R.id.btn100);
		button100.setEnabled(false);
		button100.setOnClickListener(this);

		ObserverRegistry.register(mPurchaseObserver);

		// If the service cannot connect, the screen stays open and only the info dialog reports
		// the failure.
		if (!mBillingService.connect()) {
			showDialog(DIALOG_CANNOT_CONNECT_ID);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBillingService.dispose();
	}

	/**
	 * Set only by the buy branch of onClick; selectedButton is the amount button tapped last, or
	 * null until the first tap.
	 */
	private String selectedProductId;
	private Button selectedButton;

	public void callBack(View view) {
		finish();
		Intent intent = new Intent(getBaseContext(), TabBarBrowser.class);
		intent.putExtra("tab", "more");
		startActivity(intent);
	}

	/**
	 * Same navigation as callBack: close this screen and open TabBarBrowser with the "more" tab
	 * extra.
	 */
	public void onBackPressed() {
		finish();
		Intent intent = new Intent(getBaseContext(), TabBarBrowser.class);
		intent.putExtra("tab", "more");
		startActivity(intent);
	}

	public void onClick(View v) {

		// Example: tap button50, then buy; selectedButton is button50, so selectedProductId
		// becomes "fb50" and the request goes out with a fresh payload. With no selection the
		// click does nothing.
		if (v == buyButton) {
			if (selectedButton == null)
				return;
			if (selectedButton == button20)
				selectedProductId = "fb20";
			else if (selectedButton == button50)
				selectedProductId = "fb50";
			else if (selectedButton == button100)
				selectedProductId = "fb100";
			else
				return;

			// The cache is closed before the billing request, so it is not held open during the
			// purchase.
			CallLogCache callLogCache = new CallLogCache(this);
			mPayloadContents = callLogCache.buildPayload();
			callLogCache.close();
			// A false return from requestPurchase shows the billing-not-supported dialog.
			if (!mBillingService.requestPurchase(selectedProductId, mPayloadContents))
				showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);

		} else {
			// Any other clicked view counts as an amount button. Tapping the one already selected
			// does nothing. Otherwise the old one gets the pay2 background and the new one gets
			// pay1.
			if (selectedButton != null) {
				if (selectedButton == v)
					return;
				selectedButton.setBackgroundResource(R.drawable.pay2);
			}

			selectedButton = (Button) v;
			selectedButton.setBackgroundResource(R.drawable.pay1);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
			case DIALOG_CANNOT_CONNECT_ID:
				dialog = buildInfoDialog(R.string.cannot_connect_title,
						R.string.cannot_connect_message);
				break;
			case DIALOG_BILLING_NOT_SUPPORTED_ID:
				dialog = buildInfoDialog(
						R.string.billing_not_supported_title,
						R.string.billing_not_supported_message);
				break;
			default:
				dialog = null;
		}

		return dialog;
	}

	/**
	 * Builds an info dialog for display to the user.
	 * @param stringId the identifier for a resource with the title of the info
	 *            dialog
	 * @param stringId2 the identifier for a resource with the message for the
	 *            info dialog
	 * @return a new info dialog
	 */
	private Dialog buildInfoDialog(int stringId, int stringId2) {
		String help_url;
		help_url = this.getString(R.string.help_url);

		// Example: with the default locale de_DE, "%lang%" becomes "de" and "%region%" becomes
		// "de". Both are lowercased before the URI is parsed.
		boolean containsLang = help_url.contains("%lang%")
				|| help_url.contains("%region%");
		if (containsLang) {
			Locale current = Locale.getDefault();
			help_url = help_url.replace("%lang%",
					current.getLanguage().toLowerCase()).replace("%region%",
					current.getCountry().toLowerCase());
		}
		final Uri helpUri = Uri.parse(help_url);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so the user must press OK, which just closes it, or "learn
		// more", whose listener receives helpUri.
		dialog.setTitle(stringId).setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(stringId2).setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(R.string.learn_more,
						new LearnMoreListener(this, helpUri));

		return dialog.create();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop ties purchase callbacks to the time the
		// screen is visible.
		ObserverRegistry.register(mPurchaseObserver);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ObserverRegistry.unregister();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

}
