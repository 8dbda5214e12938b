/*
 * Shows a thanks page listing three names, each with a flag, as rows added at runtime to
 * layoutThanks. onCreate stores the activity as context and sets the shared preference name. Once
 * the views are bound, initViews applies the asset font, builds the rows through showThanks and
 * loads an ad unless ads were removed. Failures while building are caught and reported with a
 * toast and ACRA. The back button and the back key both finish with RESULT_OK, refresh=false and a
 * fade.
 */
package com.renvibex.android.russianroulette.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.renvibex.android.russianroulette.R;
import com.renvibex.utils.AndroidFonts;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.AndroidToast;
import com.renvibex.utils.resource.Resource;
import com.renvibex.utils.resource.ResourceLibrary;

import org.acra.ErrorReporter;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@SuppressWarnings("deprecation")
@EActivity(R.layout.settings_thanks)
public class SettingsThanks extends Activity {

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Views
	///////////////////////////////////////////////////////////////////////////////////////////////////
	@ViewById
	protected ViewGroup settingsLayout;	
	@ViewById
	protected LinearLayout layoutThanks;
	@ViewById
	protected AdView adView;
	@ViewById
	protected Button btnBack;
	/**
	 * Injected by AndroidAnnotations before this onCreate runs, so onCreate can already use it.
	 */
	@SystemService
	protected WindowManager windowManager;

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Variables
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private Activity context;

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Android activity creation
	///////////////////////////////////////////////////////////////////////////////////////////////////	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		windowManager.getDefaultDisplay();

		context = this;
		
		// Shared static preference name, set before initViews reads billing_ads_removed.
		AndroidPreferences.ACTIVITY_NAME = "RussianRoulette";
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Initialize views
	///////////////////////////////////////////////////////////////////////////////////////////////////
	@AfterViews
	public void initViews() {
		
		initApplication();
		
		// Load ads
		if(!AndroidPreferences.getBoolean(context, "billing_ads_removed")){
			adView.loadAd(new AdRequest()); 
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Initialize application
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public void initApplication(){

		try{
			// Runs before showThanks, so it styles only the views already in the layout; the rows
			// added afterwards get the font one by one.
			AndroidFonts.setFontToAllViews(getAssets(), "DroidStyleFont.ttf", settingsLayout);
			
			showThanks();
		} catch (Exception e){
			e.printStackTrace();
			showError(e);

		}

	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Show thanks
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private void showThanks(){

		try {
			int numThanks;
			// Each Resource pairs a flag drawable id with a display name; the loop below makes one
			// row per entry, in insertion order.
			ResourceLibrary thanksLib = new ResourceLibrary();
			thanksLib.addResource(new Resource(R.drawable.common_flag_america, "Jordan"));
			thanksLib.addResource(new Resource(R.drawable.common_flag_france, "Morgan"));
			thanksLib.addResource(new Resource(R.drawable.common_flag_france, "Casey"));
			
			for(numThanks = 0;numThanks < thanksLib.size();numThanks++){
				// A CheckBox serves as a row that can carry a left compound drawable; its check
				// mark is swapped for a transparent drawable further down, so only the flag and
				// the name show.
				CheckBox checkBox = new CheckBox(context);
				Resource aThanks = thanksLib.getResource(numThanks);
				
				// Html.fromHtml renders any HTML markup in the name as styled text.
				checkBox.setText(Html.fromHtml(aThanks.getName()));
				checkBox.setTextColor(getResources().getColor(R.color.common_green_dark));
				// 25 is in scaled pixels; the gap between flag and text set next is 20 pixels.
				checkBox.setTextSize(25);
				checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				checkBox.setCompoundDrawablePadding(20);
				checkBox.setGravity(Gravity.CENTER_VERTICAL);
				checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.common_transparent));

				// setCompoundDrawables draws a drawable at its current bounds, so the bounds are
				// first set from the flag_icon_width and flag_icon_height dimensions; a freshly
				// loaded drawable has empty bounds and would not show.
				Drawable flag = getResources().getDrawable(aThanks.getRessource());
				flag.setBounds( 0, 
						0, 
						context.getResources().getDimensionPixelSize(R.dimen.flag_icon_width), 
						context.getResources().getDimensionPixelSize(R.dimen.flag_icon_height) 
				);
				checkBox.setCompoundDrawables(flag, null, null, null);
				// The typeface is set on each row because the font pass over settingsLayout ran
				// before these rows existed.
				checkBox.setTypeface(AndroidFonts.getFont(getAssets(), "DroidStyleFont.ttf"));
				layoutThanks.addView(checkBox);
			}

		} catch (Exception e){
			// A failure on one row stops the loop, so the rows added before it stay on screen.
			showError(e);
		}
		
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Error message
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public void showError(Exception e){
		// Only the toast and ACRA are used here; errors raised while reporting are printed and
		// swallowed.
		try{
			AndroidToast.toast(context, getResources().getString(R.string.toast_error_unexpected));
			// Send error to ACRA
			ErrorReporter.getInstance().handleException(e);
		}catch(Exception newE){
			newE.printStackTrace();
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Fermer la vue en rendant la main
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Animation pour disparaitre
	private void exit(boolean refresh) {
		Intent returnIntent = new Intent();
		Bundle b = new Bundle();
		b.putBoolean("refresh", refresh);
		returnIntent.putExtras(b);
		setResult(RESULT_OK, returnIntent);
		// finish comes before overridePendingTransition so the fade replaces the default exit
		// animation.
		context.finish();
		overridePendingTransition(R.anim.common_alpha_in, R.anim.common_alpha_out);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Reponse au click sur le boutton  back
	///////////////////////////////////////////////////////////////////////////////////////////////////
	@Click
	void btnBackClicked(View v){
		exit(false);
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Reponse au click sur le boutton  back
	///////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
    public void onBackPressed() {
		exit(false);
    }
}
