/*
 * Decides at launch whether the app may go on. It continues when some network reports CONNECTED,
 * or when the "SMSCODE" preference holds anything other than its default "1"; otherwise it shows a
 * toast and finishes. When it continues, it reads the SIM serial and compares it with the serial
 * kept in "prefs.dc". It also compares the stored app version with the installed one, which it
 * then writes back. Finally it shows the splash layout and starts SplashNavigationThread with the
 * registration flag and the SIM-change result. A touch wakes any thread waiting on that thread's
 * monitor.
 */
package com.solsalor.tel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

public class SplashScreen extends Activity {
    public final String logTag = "############# SplashScreen ";
    Boolean networkConnected = false;
    private Thread loadingThread;
    boolean appUpgraded = false;
    final int permissionRequestCode = 99;

    /**
     * Returns the first character as a number, or 1 for an empty string; "2.3.1" gives 2 and ""
     * gives 1. A first character that is not a digit makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static int parseFirstDigit(String firstString) {
        int FirstDigit = 1;
        if (!firstString.equals("")) {
            String intString = firstString.substring(0, 1);
            FirstDigit = Integer.parseInt(intString);
        }
        return FirstDigit;
    }

    /**
     * Commits the installed versionName under "L_APP_VERSION" and returns it. If the package
     * lookup fails, it prints the error, leaves the stored value untouched and returns "".
     */
    private String storeAppVersion() {
        SharedPreferences prefs = getSharedPreferences("prefs.dc", Context.MODE_PRIVATE);
        String retVal = "";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            String version = pInfo.versionName;
            prefs.edit().putString("L_APP_VERSION", version).commit();
            retVal = version;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return retVal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The permission is requested only when it is missing and no rationale is due. The request
        // is not awaited: onCreate goes straight on, so the SIM serial read below may still lack
        // the permission.
        if ((ContextCompat.checkSelfPermission(this, "android.permission.READ_PRIVILEGED_PHONE_STATE")
                != PackageManager.PERMISSION_GRANTED)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PRIVILEGED_PHONE_STATE")) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PRIVILEGED_PHONE_STATE"}, permissionRequestCode);
            }
        }

        ConnectivityManager connectivity;
        connectivity = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // networkConnected becomes true as soon as any network reports CONNECTED. If the service
        // or the array is null, it stays false.
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        networkConnected = true;
                        break;
                    }
        }


        SharedPreferences sharedPref = getSharedPreferences("prefs.dc", Context.MODE_PRIVATE);
        String simRegCode = sharedPref.getString("SMSCODE", "1");
        // This reduces to "connected, or an SMS code other than the default is stored". An offline
        // device with no stored code ends up in the else branch.
        if (networkConnected || (!networkConnected && !simRegCode.equals("1"))) {
            boolean isRegistered = sharedPref.getBoolean("isRegistered", false);

            String sCurrentSimSerial = null;
            try {
                sCurrentSimSerial = ((TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
            } catch (SecurityException e) {
                // Without the permission (the request above is not awaited) the serial stays unread.
            }
            String sSimSerial = sharedPref.getString("sSimSerial", "");

            // This must be read before storeAppVersion, which overwrites the same key with the
            // installed version.
            String LastAppVersion = sharedPref.getString("L_APP_VERSION", "");
            String CurrAppVersion = storeAppVersion();

            // appUpgraded is true only when the major digit moves from something other than 2 to
            // 2. For example, "1.9" to "2.0" gives true and "2.0" to "2.1" gives false. A first
            // run ("" to "2.0") also gives true, because "" parses as 1.
            if (!(parseFirstDigit(LastAppVersion) != 2 && parseFirstDigit(CurrAppVersion) == 2))
                appUpgraded = false;
            else
                appUpgraded = true;

            boolean simChanged = false;

            // If the serial could not be read, simChanged stays false, so a missing permission
            // never counts as a SIM change.
            if (sCurrentSimSerial != null && sSimSerial != null)
                simChanged = (sCurrentSimSerial.compareTo(sSimSerial) != 0);

            // Stores the current serial and raises simChangeStatus when the serial differs or no
            // serial has been stored yet.
            if (simChanged || sSimSerial == "") {
                sharedPref.edit().putString("sSimSerial", sCurrentSimSerial).commit();
                sharedPref.edit().putBoolean("simChangeStatus", true).commit();
                Log.i("simcahnge staus boolennnnnnnnnnnnnnnnnnn", "vavaawwwwwv" + sharedPref.getBoolean("simChangeStatus", false));

            }


            if (simChanged) {
                sharedPref.edit().putBoolean("simChangeStatus", true).commit();
                Log.i("simcahnge staus boolennnnnnnnnnnnnnnnnnn", "vavaav" + sharedPref.getBoolean("simChangeStatus", false));

            }


            setContentView(R.layout.splash);
            this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The navigation thread receives the activity, the registration flag, the SIM-change
            // result and the same preferences object.
            loadingThread = new SplashNavigationThread(this, isRegistered, simChanged, SplashScreen.this, sharedPref);
            loadingThread.start();
        } else {    //wenn keine netz connection besteht

            // The no-display theme together with finish() ends the launch with only the toast
            // showing.
            this.setTheme(android.R.style.Theme_NoDisplay);
            Toast.makeText(getBaseContext(), R.string.internet_to_continue, Toast.LENGTH_SHORT).show();
            finish();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // On touch down, this wakes any thread that is waiting on loadingThread's monitor. Other
        // touch actions are consumed without effect.
        if (evt.getAction() == MotionEvent.ACTION_DOWN) synchronized (loadingThread) {
            loadingThread.notifyAll();
        }
        return true;
    }
}
