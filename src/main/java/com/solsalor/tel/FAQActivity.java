/*
 * Shows the FAQ layout; the constructor only swaps in the layout, and GtcActivity does the rest.
 */
package com.solsalor.tel;

/**
 * Answers to frequent questions, kept in the app. Back returns to the more tab, as from GtcActivity.
 */
public class FAQActivity extends GtcActivity {

	public FAQActivity() {
		super();

		pageLayout = R.layout.faq;
	}
}
