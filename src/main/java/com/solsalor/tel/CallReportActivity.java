/*
 * Shows the call-history web page inside the app's web-view activity group, reloading it only when
 * CallReceiver has flagged a change since the last visit.
 */
package com.solsalor.tel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

public class CallReportActivity extends FRBActivityGroupWithWebView {
	
	public void callBack(View v){
		
        final Intent i=new Intent(CallReportActivity.this, TabBarBrowser.class);
        i.putExtra("tab", "more");
        startActivity(i);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.crlayout);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Defaults to true, so a first visit reloads; it is cleared right after, so later visits
		// skip the reload until CallReceiver sets it again.
		boolean creditChanged=appPrefs.getBoolean("bCreditChange", true);
		appPrefs.putString("page", "CallReportActivity.class");
		if(creditChanged) reloadPage=true;
		else reloadPage=false;
		appPrefs.putBoolean("bCreditChange", false);
		// Set before super.onCreate so these fields are in place when the parent's onCreate runs.
		pageUrl = "https://login.callservice.example/app/call-history1.html";
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
