/*
 * Shows the contact-us layout; the constructor only swaps in the layout, and GtcActivity does the
 * rest.
 */
package com.solsalor.tel;

/**
 * How to reach the support, kept in the app. Back returns to the more tab, as from GtcActivity.
 */
public class ContactusActivity extends GtcActivity {

	public ContactusActivity() {
		super();

		pageLayout = R.layout.contactus;
	}
}
