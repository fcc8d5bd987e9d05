/*
 * Provides a price-list screen inside an activity group built on a WebView base class. onCreate
 * sets pageUrl to the price-list page before calling super.onCreate, so the value is in place when
 * the base class's onCreate runs. It also records the current page and consumes the one-shot
 * credit-change flag. callBack returns to the tab browser's "more" tab.
 */
package com.solsalor.tel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

public class PLActivity extends FRBActivityGroupWithWebView  {
	
	public void callBack(final View v) {
	  final Intent intent = new Intent(getBaseContext(), TabBarBrowser.class);
    intent.putExtra("tab", "more");
    startActivity(intent);
	}
	
	@Override
  protected void onCreate(final Bundle savedInstanceState) {
	  
	  setContentView(R.layout.pricelayout);
	  getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	  
	  appPrefs.putString("page", "PLActivity.class");
	  
	  // As in the other group screens, the flag is read with a default of true and then cleared,
	  // so only the first screen created afterwards sees it set.
	  if (appPrefs.getBoolean("bCreditChange", true)) {
	    creditChangePending = true;
	  } else {
	    creditChangePending = false;  
	  }
	  
	  appPrefs.putBoolean("bCreditChange", false);
	  
	  // This must be assigned before super.onCreate below.
	  pageUrl = "https://portal.example/app/preisliste1.html";
		
		super.onCreate(savedInstanceState);  
  }
	
	@Override
  public void onResume() {
	  super.onResume();
  }

}
