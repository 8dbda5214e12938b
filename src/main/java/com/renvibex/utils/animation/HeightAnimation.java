/*
 * Animates the layout height of one or more views from zero up to a target (show) or from the
 * target down to zero (hide). On each animation frame it writes the new height into every view's
 * layout params and requests a relayout. The direction is set at construction and can be switched
 * with the setter.
 */
package com.renvibex.utils.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {
	
	public final static int MODIFIER_TYPE_SHOW = 0;
	
	public final static int MODIFIER_TYPE_HIDE = 1;


	private View[] views;
	
	private int heightTarget;
	
	private int heightModifierType;
	
	public HeightAnimation(int heightTarget, View[] views) {
		this(heightTarget, views, MODIFIER_TYPE_SHOW);
	}
	
	public HeightAnimation(int heightTarget, View[] views, int heightModifierType) {
		this.heightTarget = heightTarget;
		this.views = views;
		this.heightModifierType = heightModifierType;
	}
	
	public HeightAnimation(int heightTarget, View view) {
		this(heightTarget, view, MODIFIER_TYPE_SHOW);
	}
	
	public HeightAnimation(int heightTarget, View view, int heightModifierType) {
		this.heightTarget = heightTarget;
		this.views = new View[]{view};
		this.heightModifierType = heightModifierType;
	}

	protected void applyTransformation(float interpolatedTime, Transformation t) {
		int newHeight;
		// Any value other than MODIFIER_TYPE_SHOW is treated as hide.
		if (this.heightModifierType == MODIFIER_TYPE_SHOW) {
			// The cast truncates, so with a target of 200 at interpolatedTime 0.5 show gives 100,
			// and at 0.999 it gives 199.
			newHeight = (int) (this.heightTarget * interpolatedTime);
		} else {
			newHeight = (int) (this.heightTarget * (1 - interpolatedTime));
		}
		// A computed height of zero becomes 1, so the first show frame and the last hide frame
		// leave the views one unit tall.
		if (newHeight == 0) {
			newHeight = 1;
		}
		for (View aView : this.views) {
			aView.getLayoutParams().height = newHeight;
			aView.requestLayout();
		}
	}
	
	public void setHeightModifierType(int heightModifierType) {
		this.heightModifierType = heightModifierType;
	}

	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	/**
	 * Returning true tells the animation framework that the views' bounds change while this runs.
	 */
	public boolean willChangeBounds() {
		return true;
	}
}
