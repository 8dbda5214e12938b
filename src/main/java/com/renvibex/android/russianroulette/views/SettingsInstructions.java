/*
 * Walks the user through a fixed sequence of four gameplay instructions, one page at a time, each
 * with a title, a description and a gesture image. Once the layout is bound, initialize builds the
 * instruction list, wires a SwipeListener into a GestureDetector and may load an ad, and
 * showInstruction then renders the page at currentInstruction. The Previous and Next buttons and
 * left or right swipes on either touch area move that index by one within bounds and re-render it
 * with a fade. Back and the back key finish with RESULT_OK and refresh=false; onCreate tracks a
 * page view and onDestroy flushes and stops the tracker.
 */
package com.renvibex.android.russianroulette.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.renvibex.android.russianroulette.R;
import com.renvibex.utils.AndroidError;
import com.renvibex.utils.AndroidFonts;
import com.renvibex.utils.AndroidPreferences;
import com.renvibex.utils.AndroidToast;
import com.renvibex.utils.listener.SwipeListener;
import com.renvibex.utils.model.Instruction;

import java.util.ArrayList;
import java.util.List;

import org.acra.ErrorReporter;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.settings_instructions)
public class SettingsInstructions extends Activity {
	/**
	 * Started in onCreate, flushed and stopped in onDestroy.
	 */
	protected GoogleAnalyticsTracker tracker;
	@ViewById
	protected LinearLayout layoutInstructions;
	@ViewById
	protected ViewGroup settingsLayout;
	@ViewById
	protected TextView txtInstructions, txtDescription;
	@ViewById
	protected ImageView imgGesture;
	@ViewById
	protected AdView admobView;
	@ViewById
	protected Button btnBack;
	@ViewById
	protected ImageButton btnPrevious, btnNext;
	/**
	 * Touches on settingsLayout and layoutInstructions are fed to this detector, which hands them
	 * to mSwiper; mSwiper reports swipes to swipeListener.
	 */
	protected GestureDetector mGestureDetector;
	protected SwipeListener mSwiper;

	/**
	 * Filled once in initialize; list order is page order, with index 0 as the first page.
	 */
	private List<Instruction> instructions;
	/**
	 * Index of the page on screen; every handler that changes it keeps it within
	 * 0..instructions.size()-1.
	 */
	private int currentInstruction = 0;
	
	/**
	 * Set to this in initialize, so it is only usable once the views are bound; exit, showError
	 * and onUserLeaveHint go through it.
	 */
	private Activity context;

	@Override
	public void onAttachedToWindow() 
	{
	    super.onAttachedToWindow();
	    Window window = getWindow();
	    
	    // Eliminates color distortions
	    window.setFormat(PixelFormat.RGBA_8888);
	} 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			
			// Sets shared static preference state; this runs before the layout is bound, so it is
			// in place when initialize reads billing_ads_removed.
			AndroidPreferences.ACTIVITY_NAME = "RussianRoulette";
			
			// Start tracker page
			tracker = GoogleAnalyticsTracker.getInstance();
			// Any failure while starting the tracker is reported through showError instead of
			// aborting the activity.
			tracker.start(getResources().getString(R.string.app_analytics), 10, this);
			tracker.trackPageView("/Settings/Instructions");
		}catch(Exception e){
			showError(e);
		}
	}

	@AfterViews
	public void initViews() {

		initialize();

		changeFonts();

		showInstruction(currentInstruction, false);

	}

	// Animation pour faire disparaitre la vue
	private void exit(boolean refresh) {
		// Both callers pass false, so the caller always receives RESULT_OK with refresh=false.
		Intent returnIntent = new Intent();
		Bundle b = new Bundle();
		b.putBoolean("refresh", refresh);
		returnIntent.putExtras(b);
		setResult(RESULT_OK, returnIntent);
		context.finish();
		// Called right after finish so the fade animations replace the default exit transition.
		overridePendingTransition(R.anim.common_alpha_in, R.anim.common_alpha_out);
	}

	private void initialize() {
		context = this;
		mSwiper = new SwipeListener(this);
		mSwiper.setOnSwipeListener(swipeListener);
		mGestureDetector = new GestureDetector(mSwiper);
		
		instructions = new ArrayList<Instruction>();
		instructions.add(new Instruction(R.string.settings_instructions_put_bullet_title, R.string.settings_instructions_put_bullet_description, R.drawable.common_gesture_click));
		instructions.add(new Instruction(R.string.settings_instructions_barrel_roll_title, R.string.settings_instructions_barrel_roll_description, R.drawable.common_gesture_down));
		instructions.add(new Instruction(R.string.settings_instructions_trigger_title, R.string.settings_instructions_trigger_description, R.drawable.common_gesture_click));
		instructions.add(new Instruction(R.string.settings_instructions_achievements_title, R.string.settings_instructions_achievements_description, R.drawable.trophy_gold));
		
		// Load ads
		if(!AndroidPreferences.getBoolean(context, "billing_ads_removed")){
			admobView.loadAd(new AdRequest()); 
		}
		
	}
	
	public void showInstruction(int numInstruction, boolean animate){

		// Show or hide previous and next button
		btnPrevious.setVisibility(View.VISIBLE);
		// Both arrows are made visible first and then hidden at the ends: index 0 hides Previous,
		// and index 3, the last of four, hides Next. INVISIBLE keeps their space, so the layout
		// does not shift.
		btnNext.setVisibility(View.VISIBLE);
		if(numInstruction == 0){
			btnPrevious.setVisibility(View.INVISIBLE);
		}
		if(numInstruction == instructions.size()-1){
			btnNext.setVisibility(View.INVISIBLE);
		}

		// Get instruction	
		final Instruction instruction = instructions.get(numInstruction);

		// Show instruction
		if(!animate){

			// View update
			txtInstructions.setText(instruction.getTitle());
			txtDescription.setText(instruction.getDescription());
			imgGesture.setImageDrawable(getResources().getDrawable(instruction.getResource()));
		}else{

			// Create a reapear animation
			Animation reapear = new AlphaAnimation(0.0f , 1.0f);
			reapear.setDuration(500);

			// Create a disapear animation
			Animation disapear = new AlphaAnimation(1.0f , 0.0f);
			disapear.setDuration(500);

			// When finished disapear
			disapear.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {

					// Change values
					txtInstructions.setText(instruction.getTitle());
					txtDescription.setText(instruction.getDescription());
					imgGesture.setImageDrawable(getResources().getDrawable(instruction.getResource()));

					// Start reapear
					layoutInstructions.startAnimation(reapear);
				}

			});
			
			// Start disapear
			layoutInstructions.startAnimation(disapear);

		}

	}

	@Touch(R.id.settingsLayout)
	public boolean settingsLayoutTouch(MotionEvent motionEvent, View view) {
		try{
			mGestureDetector.onTouchEvent (motionEvent);
		}catch(Exception e){
			showError(e);
		}
		return true;
	}

	@Touch(R.id.layoutInstructions)
	public boolean layoutInstructionsTouch(MotionEvent motionEvent, View view) {
		try{
			mGestureDetector.onTouchEvent (motionEvent);
		}catch(Exception e){
			showError(e);
		}
        return true;
	}
	
	private void changeFonts(){
		AndroidFonts.setFontToAllViews(getAssets(), "DroidStyleFont.ttf", settingsLayout);
	}

	@Click(R.id.btnPrevious)
	public void btnPreviousClick(View v) {
		// Does nothing on the first page, so the index never drops below 0.
		if(currentInstruction > 0 ){
			currentInstruction--;
			showInstruction(currentInstruction, true);		
		}
	}

	@Click(R.id.btnNext)
	public void btnNextClick(View v) {
		// With four pages, the index stops at 3.
		if(currentInstruction < instructions.size()-1){
			currentInstruction++;
			showInstruction(currentInstruction, true);		
		}		
	}
	
	// Swipe listener: a right swipe goes back, a left swipe goes forward
	public SwipeListener.OnSwipeListener swipeListener = new SwipeListener.OnSwipeListener()
	{
		public void onSwipe(int swipeSide)
		{
			try{
				if(swipeSide == SwipeListener.SWIPE_RIGHT){
					if(currentInstruction > 0 ){
						currentInstruction--;
						showInstruction(currentInstruction, true);		
					}
				}else if(swipeSide == SwipeListener.SWIPE_LEFT){
					if(currentInstruction < instructions.size()-1){
						currentInstruction++;
						showInstruction(currentInstruction, true);		
					}
				}
			}catch(Exception e){
				showError(e);
			}
		}
	};

	// Error message
	public void showError(Exception e){
		try{
			AndroidToast.toast(context, getResources().getString(R.string.toast_error_unexpected));
			// Send error report
			AndroidError.send(getResources().getString(R.string.package_name), getResources().getString(R.string.version_name), e);
			// Send error to ACRA
			ErrorReporter.getInstance().handleException(e);
		}catch(Exception newE){
			newE.printStackTrace();
		}
	}

	// Fermer la vue en rendant la main
	@Click(R.id.btnBack)
	public void btnBackClick(View v) {
		exit(false);
	}

	/**
	 * Leaving through the home key finishes without setResult, so the caller gets the default
	 * RESULT_CANCELED and no fade transition.
	 */
	@Override
	protected void onUserLeaveHint () 
	{
		context.finish();
	}

	@Override
    public void onBackPressed() {
		exit(false);
    }
	
	@Override
	public void onDestroy(){
		try{
			// A failed dispatch is ignored so the tracker is still stopped and super.onDestroy
			// still runs.
			tracker.dispatch();
		}catch(Exception e){}
		tracker.stop();
		super.onDestroy();
	}

}
