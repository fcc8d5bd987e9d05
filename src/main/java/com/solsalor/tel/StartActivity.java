/*
 * A settings screen on FRBActivityGroup that keeps its state in appPrefs. On creation it consumes
 * bCreditChange, sets each toggle from its stored flag, and hides the mobile-provider option when
 * the SIM's calling code is not 49. It then shows or hides the provider list. The two routing
 * toggles are kept opposite to each other. The mobile toggle opens MobileProviderActivity as a
 * child "SET" when switched on and hides the list when switched off. Every exit path opens
 * TabBarBrowser on its "more" tab.
 */
package com.solsalor.tel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Settings screen. Every toggle writes its state straight into the preferences, so
 * leaving the screen needs no separate save.
 */
public class StartActivity extends FRBActivityGroup implements OnClickListener {
    public final String logTag = "################# StartActivity ";

    ProgressDialog progressDialog = null;
    ToggleButton appActivatedToggle = null, appRouteFrbToggle = null, mobileOptionToggle = null, callBackToggle = null;
    TextView frbStatusView = null, infoTextView = null, mobileListView = null, titleView = null;
    Button csButton = null;
    /**
     * These defaults are replaced from appPrefs in onCreate.
     */
    Boolean appActivatedPref = true, appRouteFrbPref = false,
            mobileOptionPref = true, callBackOptionPref = true;
    /**
     * Local copies of the five provider flags; each defaults to true when its key is absent.
     */
    boolean tmobileEnabled = true, vodafoneEnabled = true, eplusEnabled = true, o2Enabled = true,
            vistreamEnabled = true;
    String providerSummary = "";

    /**
     * Builds one " - Name\n" line per enabled provider and then drops the final newline, so two
     * enabled providers give " - A\n - B". It also commits bMobileoption true and checks the
     * toggle, so showing the list always turns the option on.
     */
    private void showMobileOptions() {    // Set mobile options view

        tmobileEnabled = appPrefs.getBoolean("bTmob", true);
        vodafoneEnabled = appPrefs.getBoolean("bVodafone", true);
        eplusEnabled = appPrefs.getBoolean("bEPlus", true);
        o2Enabled = appPrefs.getBoolean("bO2", true);
        vistreamEnabled = appPrefs.getBoolean("bVistream", true);

        mobileOptionToggle = (ToggleButton) findViewById(R.id.option_mobile);
        mobileListView = (TextView) findViewById(R.id.listallmobile);
        titleView=(TextView) findViewById(R.id.texttitle);
        csButton = (Button) findViewById(R.id.cs);

        String text = "";
        String t_mobText = "";
        String v_mobText = "";
        String e_mobText = "";
        String o2MobText = "";
        String vistrMobText = "";

        t_mobText = (tmobileEnabled) ? " - T-Mobile\n" : "";
        v_mobText = (vodafoneEnabled) ? " - Vodafone\n" : "";
        e_mobText = (eplusEnabled) ? " - Eplus\n" : "";
        o2MobText = (o2Enabled) ? " - O2\n" : "";
        vistrMobText = (vistreamEnabled) ? " - Vistream\n" : "";
        text = t_mobText + v_mobText + e_mobText + o2MobText + vistrMobText;
        // With no provider enabled, the text stays "" and lastIndexOf returns -1, so nothing is
        // cut.
        int cindex = text.lastIndexOf("\n");
        if (cindex != -1)
            text = text.substring(0, cindex);
        if (text.length() <= 3)
            text = "";
        String txt = getString(R.string.selected_mob);
        titleView.setText(txt);
        mobileListView.setBackgroundResource(R.drawable.blackbg);
        mobileListView.setText(text);
        csButton.setVisibility(View.VISIBLE);
        appPrefs.putBoolean("bMobileoption", true);
        mobileOptionToggle.setChecked(true);

    }

    /**
     * The views are looked up again here, so this works whatever the fields hold. It clears the
     * title and the list, hides the cs button, stores bMobileoption false and unchecks the toggle.
     */
    private void hideMobileOptions() {    // Hide mobile options view

        mobileOptionToggle = (ToggleButton) findViewById(R.id.option_mobile);
        mobileListView = (TextView) findViewById(R.id.listallmobile);
        TextView titleTxtView=(TextView) findViewById(R.id.texttitle);
        Button csButtn = (Button) findViewById(R.id.cs);

        titleTxtView.setText("");
        mobileListView.setBackgroundColor(Color.TRANSPARENT);
        mobileListView.setText("");
        csButtn.setVisibility(View.GONE);
        appPrefs.putBoolean("bMobileoption", false);
        mobileOptionToggle.setChecked(false);
    }

    /**
     * Finishes this screen, then opens the tab host on "more", which TabBarBrowser maps to tab
     * index 4.
     */
    public void back_click(View view) {
        finish();
        Intent i = new Intent(getBaseContext(), TabBarBrowser.class);
        i.putExtra("tab", "more");
        startActivity(i);
    }

    /**
     * Unlike back_click, this leaves the current activity running underneath the new one.
     */
    public void callBack(View view) {
        Intent i = new Intent(getBaseContext(), TabBarBrowser.class);
        i.putExtra("tab", "more");
        startActivity(i);
    }

    /**
     * bMobileoption stays true only if it was on and at least one provider is enabled. For
     * example, with the option on but all five providers off, it is stored as false.
     */
    public void onBackPressed() { // Android back button

        mobileOptionPref = appPrefs.getBoolean("bMobileoption", false);
        tmobileEnabled = appPrefs.getBoolean("bTmob", true);
        vodafoneEnabled = appPrefs.getBoolean("bVodafone", true);
        eplusEnabled = appPrefs.getBoolean("bEPlus", true);
        o2Enabled = appPrefs.getBoolean("bO2", true);
        vistreamEnabled = appPrefs.getBoolean("bVistream", true);

        if ((tmobileEnabled || vodafoneEnabled || eplusEnabled || o2Enabled
                || vistreamEnabled) && mobileOptionPref) {
            appPrefs.putBoolean("bMobileoption", true);
        } else {
            appPrefs.putBoolean("bMobileoption", false);
        }

        finish();
        Intent i = new Intent(getBaseContext(), TabBarBrowser.class);
        i.putExtra("tab", "more");
        startActivity(i);

    }


    /**
     * Only the four toggles registered at the end of onCreate route here, which is why the
     * ToggleButton cast holds.
     */
    public void onClick(View view) {    // Settings toggle buttons

        int id = view.getId();
        ToggleButton toggle = (ToggleButton) view;
        mobileListView = (TextView) findViewById(R.id.listallmobile);
        titleView=(TextView) findViewById(R.id.texttitle);
        csButton = (Button) findViewById(R.id.cs);

        // After a click on either routing toggle, bRouteCallsDialledInAppOnly is always the
        // inverse of bAppActivatedPref, and the other toggle is set to match. This needs both
        // toggle fields, which onCreate assigns before any listener is registered.
        if (id == R.id.AppActivated) {
            Log.i("START ACT", "App activated checkbox");
            if (toggle.isChecked()) {
                appPrefs.putBoolean("bAppActivatedPref", true);
                appPrefs.putBoolean("bRouteCallsDialledInAppOnly", false);
                appRouteFrbToggle.setChecked(false);

            } else {
                appPrefs.putBoolean("bAppActivatedPref", false);
                appPrefs.putBoolean("bRouteCallsDialledInAppOnly", true);
                appRouteFrbToggle.setChecked(true);
            }
        }
        if (id == R.id.AppRouteFrb) {
            Log.i("START ACT", "App FRB checkbox");
            if (toggle.isChecked()) {

                appPrefs.putBoolean("bRouteCallsDialledInAppOnly", true);
                appPrefs.putBoolean("bAppActivatedPref", false);
                appActivatedToggle.setChecked(false);

            } else {
                appPrefs.putBoolean("bRouteCallsDialledInAppOnly", false);
                appPrefs.putBoolean("bAppActivatedPref", true);
                appActivatedToggle.setChecked(true);

            }
        }

        // Switching callback off also records roaming. It counts as roaming only when the network
        // reports roaming and the SIM country differs from the network country, so roaming inside
        // the home country stores false. Switching callback on leaves bNetworkRoaming unchanged.
        if (id == R.id.option_calback) {
            if (toggle.isChecked()) {
                appPrefs.putBoolean("bcallBackOption", true);
            } else {
                appPrefs.putBoolean("bcallBackOption", false);
                TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
                String networkCountry = tm.getNetworkCountryIso();
                boolean roaming = tm.isNetworkRoaming() && ! tm.getSimCountryIso().equals(networkCountry) ;
                appPrefs.putBoolean("bNetworkRoaming", roaming);
            }
        }

        // The flag is committed as true before the provider picker opens. If starting the child
        // fails, the error is printed and the flag and toggle stay on.
        if (id == R.id.option_mobile) {
            if (toggle.isChecked()) {
                appPrefs.putBoolean("bMobileoption", true);
                try {
                    Intent intent = new Intent(getBaseContext(), MobileProviderActivity.class);
                    showChildActivity("SET", intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                hideMobileOptions();
            }
        }
    }


    public void onClickSave(View view) {
        Intent i = new Intent(getBaseContext(), TabBarBrowser.class);
        i.putExtra("tab", "more");
        startActivity(i);
    }

    /**
     * appPrefs is used before super.onCreate, so it must already be usable at that point.
     */
    public void onCreate(Bundle savedInstanceState) {    // Mobile options View load
        setContentView(R.layout.setting);

        this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // bCreditChange is read once and reset to false. creditChangePending is therefore true only on
        // the first open after the key was set, or when it has never been written.
        creditChangePending = appPrefs.getBoolean("bCreditChange", true) ? true : false;

        appPrefs.putBoolean("bCreditChange", false);

        super.onCreate(savedInstanceState);
        // Records this screen as the current "page", the same key TopupActivity writes.
        appPrefs.putString("page", "StartActivity.class");

        appActivatedToggle = (ToggleButton) findViewById(R.id.AppActivated);
        appRouteFrbToggle = (ToggleButton) findViewById(R.id.AppRouteFrb);
        mobileOptionToggle = (ToggleButton) findViewById(R.id.option_mobile);
        callBackToggle = (ToggleButton) findViewById(R.id.option_calback);
        infoTextView = (TextView) findViewById(R.id.textView6);
        mobileListView = (TextView) findViewById(R.id.listallmobile);
        titleView=(TextView) findViewById(R.id.texttitle);

        frbStatusView = (TextView) findViewById(R.id.textView_frb);
        csButton = (Button) findViewById(R.id.cs);
        // The cs button stays hidden unless showMobileOptions runs below.
        csButton.setVisibility(View.GONE);

        appActivatedPref = appPrefs.getBoolean("bAppActivatedPref", true);
        // The routing flag is derived rather than read, matching the inverse pair that onClick
        // maintains.
        appRouteFrbPref = !appActivatedPref;
        mobileOptionPref = appPrefs.getBoolean("bMobileoption", true);

        // A missing key means callback is off; the else branch then writes that false explicitly.
        callBackOptionPref = appPrefs.getBoolean("bcallBackOption", false);

        Log.i("*****************************bcallback",""+callBackOptionPref );

        if (callBackOptionPref) {
            callBackToggle.setChecked(true);
        } else {
            appPrefs.putBoolean("bcallBackOption", false);
            callBackToggle.setChecked(false);
        }

        tmobileEnabled = appPrefs.getBoolean("bTmob", true);
        vodafoneEnabled = appPrefs.getBoolean("bVodafone", true);
        eplusEnabled = appPrefs.getBoolean("bEPlus", true);
        o2Enabled = appPrefs.getBoolean("bO2", true);
        vistreamEnabled = appPrefs.getBoolean("bVistream", true);

        // Outside calling code 49, the mobile option is forced off and its views are hidden. The
        // block at the end then hides the list as well.
        if (!ApiUtils.lookupCountryCode(ApiUtils.getSimCountryIso()).equals("49")) {
            appPrefs.putBoolean("bMobileoption", false);
            mobileOptionPref = false;
            frbStatusView.setVisibility(View.GONE);
            infoTextView.setVisibility(View.GONE);
            mobileOptionToggle.setVisibility(View.GONE);
        }

        if (appActivatedPref) {
            appActivatedToggle.setChecked(true);
        } else {
            appActivatedToggle.setChecked(false);
        }

        if (appRouteFrbPref) {
            appRouteFrbToggle.setChecked(true);
        } else {
            appRouteFrbToggle.setChecked(false);
        }

        if (mobileOptionPref) {
            mobileOptionToggle.setChecked(true);
            if (tmobileEnabled || vodafoneEnabled || eplusEnabled || o2Enabled
                    || (vistreamEnabled && mobileOptionPref)) {
                showMobileOptions();
            } else {
                hideMobileOptions();
            }
        } else {
            mobileOptionToggle.setChecked(false);
        }

        // This runs after the block above, so its result decides what stays visible. The list is
        // shown only when the option is on and at least one provider is enabled; in every other
        // case the list is hidden and the flag cleared.
        if (!(tmobileEnabled || vodafoneEnabled || eplusEnabled || o2Enabled
                || vistreamEnabled) || !mobileOptionPref) {
            hideMobileOptions();
        } else {
            showMobileOptions();
        }



        // Listeners are attached last, after every toggle has been set from the stored flags.
        appActivatedToggle.setOnClickListener(this);
        appRouteFrbToggle.setOnClickListener(this);
        mobileOptionToggle.setOnClickListener(this);
        callBackToggle.setOnClickListener(this);

    }

    public void onResume() {
        super.onResume();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Opens the provider picker as child "SET" without touching bMobileoption, unlike the toggle
     * path in onClick.
     */
    public void showMobOption(View view) {

        Intent intent = new Intent(getBaseContext(), MobileProviderActivity.class);
        showChildActivity("SET", intent);


    }
}
