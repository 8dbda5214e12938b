/*
 * Stand-in for the ads SDK's AdView: ads are a service that is not rebuilt here. A plain View that
 * a layout can hold; loadAd only keeps the request it was given and shows no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/** The request last given to loadAd, or null when none was. */
	public AdRequest getRequest() {
		return request;
	}
}
