/*
 * Provides a "More" menu for an activity group: onCreate wires each table row to onClick. onClick
 * either swaps in a child activity through showChildActivity or starts a separate activity. Rows
 * that need the network check the offline field and show a toast instead when it is true. offline
 * comes from the isNetworkDown preference and is also forced true when the mobile connection is up
 * over GPRS. onActivityResult swaps in the recharge screen when a result code of 301 arrives, and
 * supportCall dials a fixed number.
 */
package com.solsalor.tel;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TableRow;
import android.widget.Toast;

public class MoreActivity extends FRBActivityGroup implements View.OnClickListener {
  
  /**
   * Starts true, and onCreate overwrites it before any row can be clicked.
   */
  boolean offline = true;

  /**
   * Ignores v and reopens the tab browser on its "more" tab.
   */
  public void callBack(final View v) {
    final Intent intent = new Intent(getBaseContext(), TabBarBrowser.class);
    intent.putExtra("tab", "more");
    startActivity(intent);
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 301 does anything beyond super: it shows the recharge screen as the child
    // "REFER" in place of the current content.
    if (resultCode == 301) {
      final Intent i = new Intent(this.getBaseContext(), Recharge.class);
      final Window window = getLocalActivityManager()
        .startActivity("REFER", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
      setContentView(window.getDecorView());
    }
  }

  @Override
  public void onClick(final View v) {

    final int id = v.getId();

    if (id == R.id.gtc) {
      // The terms, contact, FAQ and settings rows open whether or not the device is offline.
      showChildActivity("GTC", new Intent(getBaseContext(), GtcActivity.class));
    }
    if (id == R.id.contactus) {
      showChildActivity("CONTACT", new Intent(getBaseContext(), ContactusActivity.class));
    }
    if (id == R.id.faq) {
      showChildActivity("FAQ", new Intent(getBaseContext(), FAQActivity.class));
    }
    // The referral screen starts as its own activity, not as a child of this group.
    if (id == R.id.addfriend) {
      if (!offline) {
        final Intent appStartIntent = new Intent(getBaseContext(), ReferActivity.class);
        startActivity(appStartIntent);
      } else {
        Toast.makeText(getBaseContext(), R.string.toast_no_internet_conn, Toast.LENGTH_LONG).show();
      }
    }
    if (id == R.id.pricelist) {
      if (!offline) {
        showChildActivity("PLA", new Intent(getBaseContext(), PLActivity.class));
      } else {
        Toast.makeText(getBaseContext(), R.string.toast_no_internet_conn, Toast.LENGTH_LONG).show();
      }
    }
    if (id == R.id.facebook) {
      if (!offline) {
        showChildActivity("FB", new Intent(getBaseContext(), FBActivity.class));
      } else {
        Toast.makeText(getBaseContext(), R.string.toast_no_internet_conn, Toast.LENGTH_LONG).show();
      }
    }
    if (id == R.id.callreport) {
      if (!offline) {
        showChildActivity("CRA", new Intent(getBaseContext(), CallReportActivity.class));
      } else {
        Toast.makeText(getBaseContext(), R.string.toast_no_internet_conn, Toast.LENGTH_LONG).show();
      }

    }
    // onCreate sets the recharge row to GONE, so this branch runs only if the row is made visible
    // again.
    if (id == R.id.recharge) {
      if (!offline) {
        // finish() is called before the new activity starts, so isFinishing() already returns true
        // in the log calls below.
        finish();
        final Intent i = new Intent(MoreActivity.this, Recharge.class);
        Log.i("acivtiy is finshed or not", ":" + isFinishing());
        if (isFinishing()) {
          Log.i("acivtiy is finshed or not2", ":" + isFinishing());
        }
        startActivity(i);
      } else {
        Toast.makeText(getBaseContext(), R.string.toast_no_internet_conn, Toast.LENGTH_LONG).show();
      }
     
    }
    if (id == R.id.setting) {
      showChildActivity("SET", new Intent(getBaseContext(), StartActivity.class));
    }

    // The web recharge screen opens as the child "WEB" and is gated on offline like the other
    // network rows.
    if (id == R.id.webrecharge) {
      if (!offline) {
        showChildActivity("WEB", new Intent(getBaseContext(),
          com.solsalor.tel.RechargeActivity.class));
      } else {
        Toast.makeText(getBaseContext(), R.string.toast_no_internet_conn, Toast.LENGTH_LONG).show();
      }
           
    }

  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {

    // Content is set before super.onCreate so the rows can be looked up right after.
    setContentView(R.layout.more);
    getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

    appPrefs.putString("page", "MoreActivity.class");

    // This consumes the one-shot credit-change flag the same way the other group screens do.
    if (appPrefs.getBoolean("bCreditChange", true)) {
      creditChangePending = true;
    } else {
      creditChangePending = false;
    }

    appPrefs.putBoolean("bCreditChange", false);

    super.onCreate(savedInstanceState);

    final TableRow gtc = (TableRow) findViewById(R.id.gtc);
    final TableRow contact = (TableRow) findViewById(R.id.contactus);
    final TableRow faq = (TableRow) findViewById(R.id.faq);
    final TableRow add_friend = (TableRow) findViewById(R.id.addfriend);
    final TableRow facebook = (TableRow) findViewById(R.id.facebook);
    final TableRow callreport = (TableRow) findViewById(R.id.callreport);
    final TableRow pricelist = (TableRow) findViewById(R.id.pricelist);
    final TableRow recharge = (TableRow) findViewById(R.id.recharge);
    final TableRow setting = (TableRow) findViewById(R.id.setting);
    final TableRow webrecharge = (TableRow) findViewById(R.id.webrecharge);

    faq.setOnClickListener(this);
    gtc.setOnClickListener(this);
    setting.setOnClickListener(this);
    add_friend.setOnClickListener(this);
    facebook.setOnClickListener(this);
    contact.setOnClickListener(this);
    callreport.setOnClickListener(this);
    pricelist.setOnClickListener(this);
    // The row is hidden but still gets the listener.
    recharge.setVisibility(android.view.View.GONE);
    recharge.setOnClickListener(this);
    webrecharge.setOnClickListener(this);

    // Defaults to offline until NetworkReceiver has recorded connectivity.
    offline = appPrefs.getBoolean("isNetworkDown", true);

    final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    // getNetworkInfo returns null on devices without mobile networking, and the GPRS check below
    // treats null as not connected.
    final NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

    final TelephonyManager tm = (TelephonyManager) AppPrefs.getAppContext()
      .getSystemService(Context.TELEPHONY_SERVICE);
    // Starts as unknown, so a failed lookup matches no type below.
    int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
    try {
      networkType = tm.getNetworkType();
    } catch (final SecurityException e) {
      // Without the phone-state permission the type stays unknown and nothing is downgraded.
    }

    // A mobile connection over GPRS counts as offline
    if (!offline && netInfo != null && netInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED
        && networkType == TelephonyManager.NETWORK_TYPE_GPRS) {
      offline = true;
    }
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  public void supportCall(final View v) {
    try {
      // ACTION_CALL dials directly rather than opening the dialer. Any exception, such as one
      // caused by a missing call permission, is caught, so the tap then does nothing.
      final Intent actionCallIntent = new Intent(Intent.ACTION_CALL);
      actionCallIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

      final String number = "+4900000000000";
      actionCallIntent.setData(Uri.parse("tel:" + number));
      actionCallIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

      startActivity(actionCallIntent);

    }
    catch (final Exception e) {
    }
  }

}
