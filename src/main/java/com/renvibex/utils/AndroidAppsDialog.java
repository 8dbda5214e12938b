/*
 * Builds and shows a dialog that lists other apps, each row with an icon, a bold title and a
 * description, and opens the tapped app's store page. Entries are collected into apps by chained
 * with… calls, by full, which adds thirteen in a fixed order, or by fullShuffled, which then
 * randomizes them. show puts the list in a ListView backed by AndroidAppAdapter, whose rows are
 * AndroidAppView instances, inside an AlertDialog whose negative button carries cancelMessage.
 * Each builder method returns this, so the calls chain before show.
 */
package com.renvibex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvibex.utils.model.AndroidApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AndroidAppsDialog{

	private String cancelMessage;
	/**
	 * List order is display order; a list position maps straight to a row and to the click
	 * handler.
	 */
	private List<AndroidApp> apps;
	private Activity activity;
	
	public AndroidAppsDialog(Activity activity, String cancelMessage){
		this.activity = activity;
		this.cancelMessage = cancelMessage;
		apps = new ArrayList<AndroidApp>();
	}
	
	/**
	 * Appends rather than replaces, so calling full after other with… calls, or twice, lists apps
	 * more than once.
	 */
	public AndroidAppsDialog full(){

		withLightsaber();
		withFakeIphone();
		withToiletPaper();
		withFakeCall();
		withMagic8Ball();
		withWhoopeeCushion();
		withNeuralizer();
		withCrackScreen();
		withRussianRoulette();
		withAirHorn();
		withCoinToss();
		withElectricShaver();
		withMagicLoveBall();
		
		return this;
		
	}
	
	public AndroidAppsDialog fullShuffled(){
		full();
		shuffle();
		return this;
	}
	
	/**
	 * Draws entries from a copy at random until the copy is empty. With three entries, nextDouble
	 * 0.7 gives index (int)(0.7*3)=2 and removes the third; 0.2 on the remaining two gives index
	 * 0; the last is taken at index 0. Each entry lands exactly once, so the result is a
	 * permutation.
	 */
	public AndroidAppsDialog shuffle(){
		// Randomize list
		if(apps.size()>0){
			ArrayList<AndroidApp> appsCopy = new ArrayList<AndroidApp>();
			for (AndroidApp object : apps) {
				appsCopy.add(object);
			}
		    Random generator = new Random();
		    List<AndroidApp> result = new ArrayList<AndroidApp>();
		    do {
		        // nextDouble lies in [0,1), so the index is always between 0 and size-1.
		        int index = (int)(generator.nextDouble()*appsCopy.size());
		        result.add(appsCopy.remove(index));
			} while (appsCopy.size() > 0);
			// apps now points to a new list; an adapter built earlier by show keeps the old one.
			apps = result;
			return this;
	    }else{
	    	return this;
	    }
	}
	
	/**
	 * Each with… method appends one fixed entry made of title, description, icon and store
	 * package, and returns this.
	 */
	public AndroidAppsDialog withNeuralizer(){
		apps.add(new AndroidApp("MIB Neuralizer", "Remove your friends memory with the famous Neuralizer of the men in black", R.drawable.common_icon_neuralizer, "com.renvibex.android.neuralizer"));
		return this;
	}
	
	public AndroidAppsDialog withToiletPaper(){
		apps.add(new AndroidApp("Toilet Paper", "Be as quick as possible to drag all the toilet paper to be the best", R.drawable.common_icon_toiletpaper, "com.renvibex.android.toiletpaper"));
		return this;
	}
	
	public AndroidAppsDialog withAirHorn(){
		apps.add(new AndroidApp("Air Horn", "Surprise your friends with loud sounds", R.drawable.common_icon_airhorn, "com.renvibex.android.airhorn"));
		return this;
	}
	
	public AndroidAppsDialog withMagic8Ball(){
		apps.add(new AndroidApp("Magic 8 Ball", "The famous soothsayer", R.drawable.common_icon_magic8ball,"com.renvibex.android.magicball"));
		return this;
	}
	
	public AndroidAppsDialog withMagicLoveBall(){
		apps.add(new AndroidApp("Magic Love Ball", "The famous love soothsayer", R.drawable.common_icon_magicloveball, "com.renvibex.android.magicloveball"));
		return this;
	}
	
	public AndroidAppsDialog withLightsaber(){
		apps.add(new AndroidApp("Jedi Light Saber", "The best lightsaber !", R.drawable.common_icon_lightsaber, "com.renvibex.android.lightsaber"));
		return this;
	}
	
	public AndroidAppsDialog withElectricShaver(){
		apps.add(new AndroidApp("Electric shaver", "A funny virtual electric shaver", R.drawable.common_icon_electricshaver, "com.renvibex.android.electricshaver"));
		return this;
	}
	
	public AndroidAppsDialog withCoinToss(){
		apps.add(new AndroidApp("Coin flip", "Simulate the tossing of a coin ( head ou tail ? )", R.drawable.common_icon_cointoss, "com.renvibex.android.cointoss"));
		return this;
	}
	
	public AndroidAppsDialog withCrackScreen(){
		apps.add(new AndroidApp("Crack screen", "Simulate a crack on your screen", R.drawable.common_icon_crackscreen, "com.renvibex.android.crackscreen"));
		return this;
	}
	
	public AndroidAppsDialog withWhoopeeCushion(){
		apps.add(new AndroidApp("Whoopee cushion", "The very funny farting machine", R.drawable.common_icon_fartingmachine, "com.renvibex.android.fartingmachine"));
		return this;
	}
	
	public AndroidAppsDialog withRussianRoulette(){
		apps.add(new AndroidApp("Russian roulette", "The funny - bloody russian roulette", R.drawable.common_icon_russianroulette, "com.renvibex.android.russianroulette"));
		return this;
	}

	public AndroidAppsDialog withFakeIphone(){
		apps.add(new AndroidApp("Fake iPhone", "Transform your Android device into a realistic iPhone", R.drawable.common_icon_fakeiphone, "com.renvibex.android.fakeiphone"));
		return this;
	}
	
	public AndroidAppsDialog withFakeCall(){
		apps.add(new AndroidApp("Fake call", "Schedule a phone call to bring you out of boring situation", R.drawable.common_icon_fakecall, "com.renvibex.android.fakecall"));
		return this;
	}
	
    public void show(){
    	
		ListView listView = new ListView(activity);
        // Setting list adapter to the view object.
        listView.setAdapter(null);
        listView.setAdapter(new AndroidAppAdapter(activity, apps));
		listView.setScrollbarFadingEnabled(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		    {
	    		// position indexes the same list the adapter was given, so the tapped row matches
	    		// the store page that opens.
	    		AndroidApp app =  apps.get(position);
	    		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
	    		activity.startActivity(i);
		    }
		});

		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		// The ListView sits inside a vertical LinearLayout that serves as the dialog's custom
		// view.
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(listView);
		alert.setView(layout);
		// The negative button, labelled with cancelMessage, is the only button and just cancels
		// the dialog.
		alert.setNegativeButton(cancelMessage, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	            dialog.cancel();
	        }
        });

        // Showing Alert Message
        alert.show();
    	
    }
    
    /**
     * One list row: the icon on the left with 6 px side margins, then a vertical panel holding the
     * title and the description.
     */
    class AndroidAppView extends LinearLayout
    {
       
        public AndroidAppView(Context context, AndroidApp app)
        {
            super(context);
            
            setOrientation(HORIZONTAL);
            setPadding(0, 6, 0, 6);
    
            LinearLayout.LayoutParams iconParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            iconParams.setMargins(6, 0, 6, 0);
            
    		ImageView icon = new ImageView(context);
    		Drawable d = getResources().getDrawable(app.getResource());
    		d.setBounds(0, 0, 30, 30);
    		icon.setImageDrawable(d);
    		addView(icon, iconParams);
    		
            // The text panel fills the width left beside the icon.
            LinearLayout.LayoutParams panelParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            
            // Layout vertical
            LinearLayout textPanel = new LinearLayout(context);
            textPanel.setOrientation(VERTICAL);
            textPanel.setGravity(Gravity.BOTTOM);
            
    		TextView textName = new TextView(context);
    		textName.setTextSize(16);
    		textName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    		textName.setText(app.getTitle());
    		textPanel.addView(textName);
    		
    		TextView textDescription = new TextView(context);
    		textDescription.setTextSize(16);
    		textDescription.setText(app.getDescription());
    		textPanel.addView(textDescription);

    		addView(textPanel,panelParams);
        }
        
    } 
    
    /**
     * Adapter over the list passed in; getItemId returns the position, and getView builds a new
     * AndroidAppView on every call without reusing convertView.
     */
    public class AndroidAppAdapter extends BaseAdapter
    {
        private Context context;
        private List<AndroidApp> apps;
        
        public AndroidAppAdapter(Context context, List<AndroidApp> appList)
        {
            this.context = context;
            this.apps = appList;
        }

        public int getCount() {
            return apps.size();
        }

        public Object getItem(int position) {
            return apps.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return new AndroidAppView(context, apps.get(position));
        }
    
        
    }
	
}
