package com.renvibex.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class AndroidFonts {

	/**
	 * Shared by every screen and never cleared, so each font is read from assets at most once per
	 * process.
	 */
	private static Map<String, Typeface> fonts = new HashMap<String, Typeface>();

	/**
	 * Returns the asset font, loaded once per name.
	 */
	public static Typeface getFont(AssetManager assetManager, String font) {
		Typeface typeface = fonts.get(font);
		if (typeface == null) {
			// createFromAsset throws for an asset it can't find, so nothing is cached then.
			typeface = Typeface.createFromAsset(assetManager, font);
			fonts.put(font, typeface);
		}
		return typeface;
	}

	/**
	 * Sets the asset font on every TextView (buttons included) under the group, nested groups
	 * included.
	 */
	public static void setFontToAllViews(AssetManager assetManager, String font, ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// A ViewGroup is descended into rather than given the font itself.
			if (child instanceof ViewGroup) {
				setFontToAllViews(assetManager, font, (ViewGroup) child);
			} else if (child instanceof TextView) {
				((TextView) child).setTypeface(getFont(assetManager, font));
			}
		}
	}
}
