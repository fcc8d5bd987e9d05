/*
 * Hosts five tabs (favorites, recents, contacts, dial and more), each backed by its own activity,
 * in that order. It opens the tab named by the "tab" extra, colours the titles, and tries to hide
 * the tab strip by reflection. The TabHost and the activity itself are kept in static fields. Each
 * tab change hides the soft keyboard, recolours the titles and publishes the current tag to
 * FRBActivityGroup.currentTabTag.
 */
package com.solsalor.tel;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TabBarBrowser extends TabActivity implements OnTabChangeListener {

    /**
     * Static and shared, assigned in onCreate, so both are null until an instance has been
     * created.
     */
    static TabHost tabHost;
    static Context appContext;


    /**
     * AppPrefs is initialised when the activity is constructed, before onCreate runs.
     */
    public TabBarBrowser() {
        AppPrefs.init(this);
    }

    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.tabbrowser);
        Log.i("string values", ":" + getSharedPreferences("prefs.dc", Context.MODE_PRIVATE).getAll());

        appContext = this;

        Resources r = getResources();

        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);
        TabSpec tabSpec;
        Intent intent;
        // Indexes follow the order in which tabs are added: 0 favorites, 1 recents, 2 contacts, 3
        // dial, 4 more. The default 1 opens recents.
        int checkedTabId = 1;

        intent = new Intent().setClass(this, FavouritesActivity.class);
        tabSpec = tabHost
                .newTabSpec("favorite")
                .setIndicator(getString( R.string.favorites),
                        r.getDrawable(R.drawable.tabbar_fav))
                .setContent(intent);

        tabHost.addTab(tabSpec);


        intent = new Intent().setClass(this, RecentsActivity.class);
        tabSpec = tabHost
                .newTabSpec("recent")
                .setIndicator(getString(R.string.recents),
                        r.getDrawable(R.drawable.tabbar_recents))
                .setContent(intent);

        tabHost.addTab(tabSpec);

        intent = new Intent().setClass(this, ContactsActivity.class);
        tabSpec = tabHost
                .newTabSpec("contact")
                .setIndicator(getString(R.string.contacts),
                        r.getDrawable(R.drawable.tabbar_kont))
                .setContent(intent);

        tabHost.addTab(tabSpec);


        intent = new Intent().setClass(this, DialActivity.class);
        tabSpec = tabHost
                .newTabSpec("dial")
                .setIndicator(getString(R.string.dial),
                        r.getDrawable(R.drawable.tabbar_dial))
                .setContent(intent);

        tabHost.addTab(tabSpec);


        intent = new Intent().setClass(this, MoreActivity.class);
        tabSpec = tabHost
                .newTabSpec("more")
                .setIndicator(getString(R.string.more),
                        r.getDrawable(R.drawable.tabbar_more))
                .setContent(intent);

        tabHost.addTab(tabSpec);

        // A missing extras bundle or "tab" value throws and is swallowed, leaving recents
        // selected. The values "recent" and any unknown string also map to 1.
        try {
            String openTab = getIntent().getExtras().getString("tab");
            if (openTab.equals("dial")) {
                checkedTabId = 3;
            } else if (openTab.equals("more")) {
                checkedTabId = 4;
            } else if (openTab.equals("contact")) {
                checkedTabId = 2;
            } else if (openTab.equals("favorite")) {
                checkedTabId = 0;
            } else {
                checkedTabId = 1;
            }
        } catch (Exception e) {
        }
        tabHost.setCurrentTab(checkedTabId);

        // Every tab gets the same background and a grey title, and only the selected index gets a
        // white one.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i)
                    .setBackgroundResource(R.drawable.tabbar__background);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
                    .findViewById(android.R.id.title); // Unselected Tabs
            tv.setTextColor(Color.parseColor("#808080")); // Unselected Tabs
            if (i == checkedTabId) {
                tv.setTextColor(Color.parseColor("#FFFFFF")); // Selected Tab
            }
        }

        // Hide the tab widget strip

        RelativeLayout rl = (RelativeLayout) tabHost.getChildAt(0);
        TabWidget tw = (TabWidget) rl.getChildAt(0);

        // If the TabWidget declares the two strip fields, they are made accessible and
        // setStripEnabled(false) is invoked. If a field is missing, the NoSuchFieldException
        // branch calls only setStripEnabled. Any other failure is ignored and the strip stays
        // visible.
        try {
            @SuppressWarnings("rawtypes")
            Class cls = tw.getClass();
            @SuppressWarnings("unchecked")
            Field field1 = cls.getDeclaredField("mBottomLeftStrip");
            @SuppressWarnings("unchecked")
            Field field2 = cls.getDeclaredField("mBottomRightStrip");

            if (!field1.isAccessible()) {
                field1.setAccessible(true);
            }
            if (!field2.isAccessible()) {
                field2.setAccessible(true);
            }

            @SuppressWarnings("unchecked")
            // now for methods
                    Method stripMethod = cls.getDeclaredMethod("setStripEnabled", boolean.class);

            // and invoking this method for an instance:
            stripMethod.invoke(tw, false);
        } catch (NoSuchFieldException e) {
            // This fallback prints any error rather than ignoring it.
            try {
                @SuppressWarnings("rawtypes")
                Class cls = tw.getClass();
                @SuppressWarnings("unchecked")
                Method stripMethod = cls.getDeclaredMethod("setStripEnabled", boolean.class);
                stripMethod.invoke(tw, false);
            } catch (Exception g) {
                g.printStackTrace();
            }
        } catch (Exception v) {
        }

    }


    // LOW MEM
    public void onLowMemory() {
        super.onLowMemory();

    }

    // Tab klicks
    public void onTabChanged(String tabId) {

        // Resets all tabs to the unselected look and hides the soft keyboard for the host window.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(), 0);

            tabHost.getTabWidget().getChildAt(i)
                    .setBackgroundResource(R.drawable.tabbar__background);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
                    .findViewById(android.R.id.title); // Unselected Tabs
            tv.setTextColor(Color.parseColor("#808080")); // Unselected Tabs
        }

        // Only the tab that is current after the change gets the white title.
        TextView tv = (TextView) tabHost.getTabWidget()
                .getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title);
        tv.setTextColor(Color.parseColor("#FFFFFF")); // Selected Tab

        // Publishes the new tag, for example "dial", for FRBActivityGroup to read.
        FRBActivityGroup.currentTabTag = tabHost.getCurrentTabTag();

    }


}
