/*
 * Animates the layout width of one or more views between a minimum, zero unless set, and a target.
 * It grows for show and shrinks for hide by writing each frame's width into the views' layout
 * params and requesting a relayout. Every constructor funnels into the array form, and the mode
 * and minimum can be changed through setters.
 */
package com.renvibex.utils.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class WidthAnimation extends Animation {

	public final static int MODIFIER_TYPE_SHOW = 0;

	public final static int MODIFIER_TYPE_HIDE = 1;

	private View[] views;

	private int widthTarget;

	private int widthModifierType;

	private int widthMin;

	public WidthAnimation(int widthTarget, View view) {
		this(widthTarget, view, MODIFIER_TYPE_SHOW);
	}

	public WidthAnimation(int widthTarget, View[] views) {
		this(widthTarget, views, MODIFIER_TYPE_SHOW);
	}

	public WidthAnimation(int widthTarget, View view, int widthModifierType) {
		this(widthTarget, new View[]{view}, widthModifierType);
	}

	public WidthAnimation(int widthTarget, View[] views, int widthModifierType) {
		this.widthTarget = widthTarget;
		this.views = views;
		this.widthModifierType = widthModifierType;
		this.widthMin = 0;
	}

	protected void applyTransformation(float interpolatedTime, Transformation t) {
		int newWidth;
		if (this.widthModifierType == MODIFIER_TYPE_SHOW) {
			// Only the span above the minimum is interpolated: with min 50, target 250 and time
			// 0.25, show gives 50 + 50 = 100 and hide gives 50 + 150 = 200.
			newWidth = (int) ((widthTarget - widthMin) * interpolatedTime) + widthMin;
		} else {
			newWidth = (int) ((widthTarget - widthMin) * (1 - interpolatedTime)) + widthMin;
		}
		// Keeps the width from dropping under the minimum, for example when the target is smaller
		// than it: min 50 and target 30 would otherwise yield less than 50.
		if (newWidth <= widthMin) {
			newWidth = widthMin;
		}
		for (View aView : this.views) {
			aView.getLayoutParams().width = newWidth;
			aView.requestLayout();
		}
	}

	public void setWidthModifierType(int widthModifierType) {
		this.widthModifierType = widthModifierType;
	}

	public void setWidthMin(int widthMin) {
		this.widthMin = widthMin;
	}

	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	public boolean willChangeBounds() {
		return true;
	}
}
