/*
 * Prompts the user to rate the app once enough counted launches have passed, keeping its state in
 * three preference keys. app_launched skips first installs, launches that show version-update news
 * and users who opted out. Otherwise it bumps a launch counter, records the first launch time
 * once, and calls showRateDialog when both thresholds are met, resetting the counter afterwards.
 * The dialog offers a store link, a do-not-show-again checkbox and a cancel button.
 */
package com.renvibex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class AndroidAppRate 
{
	private final static String PREFS_LAUNCH_COUNT = "rate_launchcount";
	private final static String PREFS_DATE_FIRST_LAUNCH = "rate_datefirstlaunch";
	private final static String PREFS_DONT_SHOW_AGAIN = "rate_dontshowagain";
	/**
	 * With 0 days the time check always passes, so only the launch count gates the prompt.
	 */
	private final static int DAYS_UNTIL_PROMPT = 0;
	/**
	 * The counter goes 1, then 2; at 2 the dialog shows and the counter resets to 0, so the next
	 * prompt comes two counted launches later.
	 */
	private final static int LAUNCHES_UNTIL_PROMPT = 2; 

	public static void app_launched(Activity context, String appName, String appPackage, String appVersion) {

		// Dont show the first installation
		if(AndroidVersionUpdate.isFirstInstall(context)){
			return;
		}
		
		if(AndroidVersionUpdate.shouldShowVersionUpdate(context, appVersion)){
			return;
		}
		
		if(AndroidPreferences.getBoolean(context, PREFS_DONT_SHOW_AGAIN)){
			return;
		}

		// Increment launch counter
		int launch_count = AndroidPreferences.getInt(context, PREFS_LAUNCH_COUNT);
		// A missing or reset value is treated as the first counted launch.
		if(launch_count <= 0){
			launch_count = 1;
		}else{
			launch_count++;
		}
		AndroidPreferences.editInt(context, PREFS_LAUNCH_COUNT, launch_count);

		// Get date of first launch
		Long date_firstLaunch = AndroidPreferences.getLong(context, PREFS_DATE_FIRST_LAUNCH);
		if (date_firstLaunch <= 0)
		{
			date_firstLaunch = System.currentTimeMillis();
			AndroidPreferences.editLong(context, PREFS_DATE_FIRST_LAUNCH, date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// With DAYS_UNTIL_PROMPT at 0 the added offset is 0 ms, so any time from the first
			// launch onward passes.
			if (System.currentTimeMillis() >= date_firstLaunch + 
					(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRateDialog(context, appName, appPackage);
				AndroidPreferences.editInt(context, PREFS_LAUNCH_COUNT, 0);
			}
		}

	}    

	public static void showRateDialog(final Activity context, String appName, final String appPackage) {

		final Dialog dialog = new Dialog(context);
		dialog.setTitle(appName);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.rate_dialog, null);
		
		TextView txtRate = dialogView.findViewById(R.id.txtRate);
		txtRate.setText("If you enjoy " +appName+", please take a moment to rate it. It is very important for us... \n\n Please take also the time to look at our other apps, they are fun :D");
		
		Button btnRate = dialogView.findViewById(R.id.btnRate);
		btnRate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("market://details?id=" + appPackage)));
				dialog.dismiss();
			}
		});
		CheckBox ckbDoNotShowAgain = dialogView.findViewById(R.id.ckbDoNotShowAgain);
		// The opt-out is saved on every toggle, so unticking the box before closing undoes it;
		// app_launched reads it on the next launch.
		ckbDoNotShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				AndroidPreferences.editBoolean(context, PREFS_DONT_SHOW_AGAIN, isChecked);
			}
		});
		Button btnCancel = dialogView.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel only closes the dialog; the counter was already reset, so the prompt
				// returns after two more counted launches.
				dialog.dismiss();
			}
		});
		dialog.setContentView(dialogView);
		dialog.show();

	}
}
