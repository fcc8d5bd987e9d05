package com.solsalor.tel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class CallReportActivity extends FRBActivityGroupWithWebView {
	
	public void callBack(View v){
		
        final Intent i=new Intent(CallReportActivity.this, TabBarBrowser.class);
        i.putExtra("tab", "more");
        startActivity(i);
    }

	/**
	 * setContentView, reloadPage and pageUrl are set before super.onCreate so they are in place
	 * when the superclass's onCreate runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.crlayout);
		// -1 is MATCH_PARENT for width and height.
		getWindow().setLayout(-1, -1);
		// Reloads the page only if a call happened since the last visit, then clears the flag.
		boolean creditChanged=appPrefs.getBoolean("bCreditChange", true);
		appPrefs.putString("page", "CallReportActivity.class");
		if(creditChanged) reloadPage=true;
		else reloadPage=false;
		appPrefs.putBoolean("bCreditChange", false);
		pageUrl = "https://login.callservice.example/app/call-history1.html";
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
