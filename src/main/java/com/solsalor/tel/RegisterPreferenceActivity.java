/*
 * Lets a registering user choose how networks are treated. There is a landline switch, a master
 * switch for mobile networks, and one switch per mobile network, and each is saved to prefs as
 * soon as it is tapped. Table rows pass their taps on to the matching toggle, and onClick writes
 * the preference keys. Save-and-next opens dialog 4, which starts a ConfirmationThread. Static
 * helpers request the SMS code and report errors by posting toasts and runnables to the UI thread,
 * and supprot_call asks the server on a background thread to place a verification call.
 */
package com.solsalor.tel;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Locale;

public class RegisterPreferenceActivity extends FRBActivity implements View.OnClickListener {

	protected Button saveNextButton;
	String callerId;
	
	public final String logPrefix = "################# RegisterPreference ";
	String verificationUrl = "https://rest.callservice.example/user/verificationCall/";
	ProgressDialog progressDialog = null;
	/**
	 * Volatile, so a value written by one thread is seen by the others.
	 */
	public volatile boolean isBusy = false;
	/**
	 * Request code passed to requestPermissions for READ_SMS.
	 */
	final int permissionRequestCode = 100;
	/**
	 * Posts through runOnUiThread, so the method may be called from worker threads.
	 */
	final void showToast(int msg) {
		runOnUiThread(new ToastRunnable(this, msg));
	}

	/**
	 * Removes the notification with the given id through the system NotificationManager.
	 */
	public static void cancelNotification(Context context, int notifId)

	{
		NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		nMgr.cancel(notifId);

	}

	static void showNoConnectionToast(RegisterPreferenceActivity activity) {
		activity.showToast(R.string.toast_no_internet_conn);
	}

	// Requests the SMS verification code and starts watching for the incoming SMS.
	static void requestSmsCode(RegisterPreferenceActivity activity) {
		// The start runnable is posted first. SMSCODE is then reset to empty, so the verification
		// screen, which fills its code field from SMSCODE, starts blank until a new code is
		// stored.
		activity.runOnUiThread(new SmsRequestStartRunnable(activity));
		String phoneNumber = activity.prefs.phoneNumber;
		activity.prefs.putString("SMSCODE", "");
		SmsVerifier verifier = new SmsVerifier(phoneNumber);
		// requestCode runs on the calling thread. True starts an SmsObserverThread with the same
		// verifier, false posts a send-error toast and runnable, and any exception is reported as
		// no internet connection.
		try {
			if (verifier.requestCode(activity.prefs.getString("L_APP_VERSION", ""))) {
				Log.i("RegisterPreference", "sms observer 0");
				new SmsObserverThread(activity, verifier).start();
			} else {
				activity.showToast(R.string.toast_sms_send_error);
				activity.runOnUiThread(new SmsSendErrorRunnable(activity));
			}
		} catch (Exception e1) {
			activity.showToast(R.string.toast_no_internet_conn);
			activity.runOnUiThread(new SmsConnectionErrorRunnable(activity));
		}
	}

	public void onBackPressed() {
		Intent intent = new Intent(this, CalleridActivity.class);
		this.finish();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivityForResult(intent, 0);
	}

	public void onClick(View v) {

		int vid = v.getId();
		ToggleButton toggle = null;
		// A row tap is mapped to its toggle, which is then flipped by hand, so tapping a row acts
		// like tapping the toggle; for example, tr2 maps to tog0. An unknown row id returns
		// without changes.
		if (v.getClass() == TableRow.class) {
			switch (vid) {
			case R.id.tr1:
				vid = R.id.tog1;
				break;
			case R.id.tr2:
				vid = R.id.tog0;
				break;
			case R.id.tr3:
				vid = R.id.tog2;
				break;
			case R.id.tr4:
				vid = R.id.tog3;
				break;
			case R.id.tr5:
				vid = R.id.tog4;
				break;
			case R.id.tr6:
				vid = R.id.tog5;
				break;
			case R.id.tr7:
				vid = R.id.tog6;
				break;
			default:
				return;
			}
			toggle = (ToggleButton) findViewById(vid);
			toggle.setChecked(!toggle.isChecked());
		} else
			toggle = (ToggleButton) v;

		// Master mobile switch: the five network keys and bMobileoption get the inverse of its
		// state, and the five network toggles are set to its state. Checking it writes false to
		// every network key and checks every network toggle.
		if (vid == R.id.tog0) {
			boolean infoMobileNetwChecked = toggle.isChecked();
			boolean bSmsChecked = !infoMobileNetwChecked;
			prefs.putBoolean("bTmob", bSmsChecked);
			prefs.putBoolean("bVodafone", bSmsChecked);
			prefs.putBoolean("bEPlus", bSmsChecked);
			prefs.putBoolean("bO2", bSmsChecked);
			prefs.putBoolean("bVistream", bSmsChecked);

			((ToggleButton) findViewById(R.id.tog2)).setChecked(infoMobileNetwChecked);
			((ToggleButton) findViewById(R.id.tog3)).setChecked(infoMobileNetwChecked);
			((ToggleButton) findViewById(R.id.tog4)).setChecked(infoMobileNetwChecked);
			((ToggleButton) findViewById(R.id.tog5)).setChecked(infoMobileNetwChecked);
			((ToggleButton) findViewById(R.id.tog6)).setChecked(infoMobileNetwChecked);
			prefs.putBoolean("bMobileoption", bSmsChecked);

		} else if (vid == R.id.tog1) {
			// Checking landline stores true. Unchecking writes nothing here; it only shows dialog
			// 2, unless the activity is finishing.
			if (toggle.isChecked()) {
				prefs.putBoolean("bLandline", true);
			} else {
				if (!isFinishing())
					showDialog(2);

			}
		} else {
			// Each network key stores the inverse of its toggle, so checking tog3 writes
			// bVodafone=false. An id outside tog2 to tog6 leaves cstKey empty and writes nothing.
			String cstKey = "";
			switch (vid) {
			case R.id.tog2:
				cstKey = "bTmob";
				break;
			case R.id.tog3:
				cstKey = "bVodafone";
				break;
			case R.id.tog4:
				cstKey = "bEPlus";
				break;
			case R.id.tog5:
				cstKey = "bO2";
				break;
			case R.id.tog6:
				cstKey = "bVistream";
				break;
			}
			if (cstKey != "")
				prefs.putBoolean(cstKey, !toggle.isChecked());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// READ_SMS is requested before super.onCreate when it is not granted. When Android asks
		// for a rationale, only a log line is written and no request is made.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS)) {
				Log.i("REGISTER PREFERENCE", "Check for permission CP1!");
			} else {
				Log.i("REGISTER PREFERENCE", "Check for permission CP2!");
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, permissionRequestCode);
				Log.i("REGISTER PREFERENCE", "Check for permission CP3!");
			}
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.networkoption);
		Window window = getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		prefs.putString("page", "RegisterPreferenceActivity.class");
		callerId = prefs.getString("callerid", "");
		String sMyNumber = prefs.getString("sPhonenumberPref", "sPhonenumberPref");
		ToggleButton vTogInfoMobileNetw = (ToggleButton) findViewById(R.id.tog0);
		ToggleButton vTogLandline = (ToggleButton) findViewById(R.id.tog1);
		ToggleButton vTogTmob = (ToggleButton) findViewById(R.id.tog2);
		ToggleButton vTogVodafone = (ToggleButton) findViewById(R.id.tog3);
		ToggleButton vTogEPlus = (ToggleButton) findViewById(R.id.tog4);
		ToggleButton vTogO2 = (ToggleButton) findViewById(R.id.tog5);
		ToggleButton vTogVistream = (ToggleButton) findViewById(R.id.tog6);

		TextView vTxtFooter = (TextView) findViewById(R.id.txtFooter);
		vTxtFooter.setText(Html.fromHtml(this.getString(R.string.reg_pref_footer)));
		String simProvider = prefs.getString("simProvider", "");

		saveNextButton = (Button) findViewById(R.id.savenext);
		saveNextButton.setClickable(true);
		// bMobileoption is reset to true on every creation, before any toggle is read.
		prefs.putBoolean("bMobileoption", true);

		// Example: simProvider "o2" checks tog5, and the lines below then write bO2 = !true =
		// false. An empty or unknown provider checks nothing.
		if (simProvider.equals("tmobile")) {
			prefs.putBoolean("bTmob", false);
			vTogTmob.setChecked(true);
		} else if (simProvider.equals("vodafone")) {
			prefs.putBoolean("bVodafone", false);
			vTogVodafone.setChecked(true);
		} else if (simProvider.equals("eplus")) {
			prefs.putBoolean("bEPlus", false);
			vTogEPlus.setChecked(true);
		} else if (simProvider.equals("o2")) {
			prefs.putBoolean("bO2", false);
			vTogO2.setChecked(true);
		} else if (simProvider.equals("vistream")) {
			prefs.putBoolean("bVistream", false);
			vTogVistream.setChecked(true);
		}
		// bLandline starts from the toggle state as inflated from the layout.
		prefs.putBoolean("bLandline", vTogLandline.isChecked());

		// All five keys are rewritten from the toggles' current state, so each stored value is the
		// inverse of its toggle, whether the layout or the provider match above checked it.
		prefs.putBoolean("bTmob", !vTogTmob.isChecked());
		prefs.putBoolean("bVodafone", !vTogVodafone.isChecked());
		prefs.putBoolean("bEPlus", !vTogEPlus.isChecked());
		prefs.putBoolean("bO2", !vTogO2.isChecked());
		prefs.putBoolean("bVistream", !vTogVistream.isChecked());

		vTogInfoMobileNetw.setOnClickListener(this);
		vTogLandline.setOnClickListener(this);
		vTogTmob.setOnClickListener(this);
		vTogVodafone.setOnClickListener(this);
		vTogEPlus.setOnClickListener(this);
		vTogO2.setOnClickListener(this);
		vTogVistream.setOnClickListener(this);

		((TableRow) findViewById(R.id.tr1)).setOnClickListener(this);
		((TableRow) findViewById(R.id.tr2)).setOnClickListener(this);
		((TableRow) findViewById(R.id.tr3)).setOnClickListener(this);
		((TableRow) findViewById(R.id.tr4)).setOnClickListener(this);
		((TableRow) findViewById(R.id.tr5)).setOnClickListener(this);
		((TableRow) findViewById(R.id.tr6)).setOnClickListener(this);
		((TableRow) findViewById(R.id.tr7)).setOnClickListener(this);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Dialog 2 explains the landline option; its neutral button goes to
		// LandlineDismissListener.
		case 2:

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setMessage(getString(R.string.landline_info))

					.setTitle(R.string.alert_landline).setIcon(R.drawable.icon)

					.setNeutralButton(R.string.alert_landline_end,

							new LandlineDismissListener(RegisterPreferenceActivity.this));

			dialog = builder.create();
			break;

		case 3:
			// Dialog 3 is a themed, indeterminate progress dialog that is also kept in
			// progressDialog.
			dialog = progressDialog = ProgressDialog.show(new ContextThemeWrapper(RegisterPreferenceActivity.this, R.style.Theme_MyDialog), "", getResources().getString(R.string.progress_run_conf), true);
			break;
		// Dialog 4 only starts a ConfirmationThread and returns no dialog. Activity caches only
		// non-null dialogs, so every showDialog(4) starts a new thread.
		case 4:
			(new ConfirmationThread(this)).start();

			break;

		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void saveNext(View v) {
		// The button is made unclickable before dialog 4 is shown, so repeated taps start no
		// further confirmation threads.
		saveNextButton.setClickable(false);
		if (!isFinishing())
			this.showDialog(4);

	}

	/**
	 * The toast appears and the button hides at once, whatever the request's outcome. For example,
	 * language "en" requests verificationUrl plus the encoded phone number plus "/en".
	 */
	public void supprot_call(View v) {
		String language = Locale.getDefault().getLanguage();
		Toast.makeText(getBaseContext(), "Soon You are going to receive a Phone Call", Toast.LENGTH_LONG).show();

		// The request runs on its own thread, off the UI thread.
		new Thread() {
			public void run() {
				try {
					ApiUtils.sendHttpRequest(
							"get",
							verificationUrl + ApiUtils.urlEncode(prefs.phoneNumber) + "/" + language, null);
				} catch (Exception e1) {
					// A failed request is only printed; nothing is shown to the user.
					e1.printStackTrace();
				}
			}
		}.start();
		Button callTo = (Button) findViewById(R.id.supportcall);
		callTo.setVisibility(View.GONE);

	}

}
