/*
 * Provides a settings screen with one toggle per mobile provider, where each toggle's checked
 * state mirrors a boolean in appPrefs that defaults to true. onCreate reads the five stored flags
 * into fields, sets the matching toggles from them and routes those toggles' clicks to onClick.
 * onClick writes the new checked state straight back under the matching key. The save and back
 * buttons get their own listener objects, which hold this activity. Before calling the superclass,
 * onCreate also consumes the one-shot bCreditChange flag into creditChangePending.
 */
package com.solsalor.tel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ToggleButton;

public class MobileProviderActivity extends FRBActivityGroup implements View.OnClickListener {
	
	/**
	 * Looked up in onCreate, but no checked state or listener is set on it here.
	 */
	ToggleButton optionToggle = null;
	ToggleButton tMobileToggle = null;
	ToggleButton vodafoneToggle = null;
	ToggleButton ePlusToggle = null;
	ToggleButton o2Toggle = null;
	ToggleButton visToggle = null;
	Button saveButton = null;
	Button backButton = null;
	
	/**
	 * These are copies of the stored flags taken in onCreate; onClick writes to appPrefs and does
	 * not update them.
	 */
	boolean tMobileEnabled = true;
	boolean vodafoneEnabled = true;
	boolean ePlusEnabled = true;
	boolean o2Enabled = true;
	boolean visEnabled = true;
	
	ProgressDialog progressDialog = null;
	
	@Override
	public void onBackPressed(){
		// Back does not finish this group; it opens the tab browser with its "more" tab selected.
		final Intent intent = new Intent(getBaseContext(), TabBarBrowser.class);
		intent.putExtra("tab", "more");
	
		startActivity(intent);
	}
	
	// Utility Method for manually opening a Child Activity 
	@Override
	public final void showChildActivity(final String activityId, final Intent intent)  
	{  
		 final Window window;
		
		 // Starts or brings up the child registered under activityId and makes its window's decor
		 // view this group's whole content.
		 window = getLocalActivityManager().startActivity(  
				 activityId,
				 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)  
        );  
        setContentView(window.getDecorView());          
	}

	@Override
	public void onClick(View v) {
		
		final int id = v.getId();
		
		// The cast holds because onCreate registers this listener only on the five provider
		// toggles.
		final ToggleButton toggleButton = (ToggleButton) v;
		
		// These are separate ifs rather than else-ifs, but the ids differ, so at most one branch
		// runs per click.
		if(id == R.id.t_mobile){
			
			if(toggleButton.isChecked()){
				// Each click is persisted at once; these values have no separate save step.
				appPrefs.putBoolean("bTmob", true);
			}
			else{
				appPrefs.putBoolean("bTmob", false);
			}
			
		}
		if(id == R.id.vis_mobile){
			
			if(toggleButton.isChecked()){
				appPrefs.putBoolean("bVistream", true);
			}
			else{
				appPrefs.putBoolean("bVistream", false);
			}
			
		}
		
		if(id == R.id.voda_mobile){
			
			if(toggleButton.isChecked()){
				appPrefs.putBoolean("bVodafone", true);
			}
			else{
				appPrefs.putBoolean("bVodafone", false);
			}
			
		}
		
		if(id == R.id.o2_mobile){
			
			if(toggleButton.isChecked()){
				appPrefs.putBoolean("bO2", true);
			}
			else{
				appPrefs.putBoolean("bO2", false);
			}
			
		}
		
		if(id == R.id.eplus_mobile){
			
			if(toggleButton.isChecked()){
				appPrefs.putBoolean("bEPlus", true);
			}
			else{
				appPrefs.putBoolean("bEPlus", false);
			}
			
		}
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		

		// The content view is set before super.onCreate, the same order the other screens use.
		setContentView(R.layout.settingmobile);
		
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		// This is a one-shot flag: it is read with a default of true and then cleared. Only the
		// first screen created after it is set sees creditChangePending as true, and later screens
		// see false.
		if(appPrefs.getBoolean("bCreditChange", true)){
	  		 creditChangePending = true;
	  	 }
	  	 else{
	  		 creditChangePending = false;
	  	 }
		
		appPrefs.putBoolean("bCreditChange", false);
		 
		super.onCreate(savedInstanceState);
		appPrefs.putString("page", "MobileProviderActivity.class");
		
		optionToggle = (ToggleButton) findViewById(R.id.option_mobile);
		tMobileToggle = (ToggleButton) findViewById(R.id.t_mobile);
		vodafoneToggle = (ToggleButton) findViewById(R.id.voda_mobile);
		ePlusToggle = (ToggleButton) findViewById(R.id.eplus_mobile);
		o2Toggle = (ToggleButton) findViewById(R.id.o2_mobile);
		visToggle = (ToggleButton) findViewById(R.id.vis_mobile);
		
		saveButton = (Button) findViewById(R.id.saveback);
		backButton = (Button) findViewById(R.id.m_back);
		
		// Missing keys default to true, so on first run every provider toggle starts checked.
		boolean buttonTmob = appPrefs.getBoolean("bTmob", true);
		boolean buttonVodafone = appPrefs.getBoolean("bVodafone", true);
		boolean buttonEPlus = appPrefs.getBoolean("bEPlus", true);
		boolean buttonO2 = appPrefs.getBoolean("bO2", true);
		boolean buttonInVi = appPrefs.getBoolean("bVistream", true);
		
		tMobileEnabled = buttonTmob;
		vodafoneEnabled = buttonVodafone;
		ePlusEnabled = buttonEPlus;
		o2Enabled = buttonO2;
		visEnabled = buttonInVi;
		
		if(tMobileEnabled){
			tMobileToggle.setChecked(true);
		}
		else{
			tMobileToggle.setChecked(false);
		}
		
		if(vodafoneEnabled){
			vodafoneToggle.setChecked(true);
		}
		else{
			vodafoneToggle.setChecked(false);
		}
		
		if(ePlusEnabled){
			ePlusToggle.setChecked(true);
		}
		else{
			ePlusToggle.setChecked(false);
		}
		
		if(o2Enabled){
			o2Toggle.setChecked(true);
		}
		else{
			o2Toggle.setChecked(false);
		}
		
		if(visEnabled){
			visToggle.setChecked(true);
		}
		else{
			visToggle.setChecked(false);
		}
		
		// Only the five provider toggles get this listener; optionToggle gets none.
		tMobileToggle.setOnClickListener(this);
		vodafoneToggle.setOnClickListener(this);
		ePlusToggle.setOnClickListener(this);
		o2Toggle.setOnClickListener(this);
		visToggle.setOnClickListener(this);
	
		// Both button listeners receive this activity so they can act on it.
		saveButton.setOnClickListener(new SaveClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
