/*
 * Every read and write goes through one private SharedPreferences file named by ACTIVITY_NAME. The
 * name is looked up on each call, so ACTIVITY_NAME must be set before the first call and all
 * callers then share that file. Reads of an absent key give false, 0 or null. Each write opens its
 * own editor and applies it.
 */
package com.renvibex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AndroidPreferences {

	/**
	 * Name of the private preferences file that every call uses; the screens set it.
	 */
	public static String ACTIVITY_NAME;

	/**
	 * Changing ACTIVITY_NAME later makes every later call use the file with the new name.
	 */
	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(ACTIVITY_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key) {
		return preferences(context).getBoolean(key, false);
	}

	public static int getInt(Context context, String key) {
		return preferences(context).getInt(key, 0);
	}

	public static long getLong(Context context, String key) {
		return preferences(context).getLong(key, 0);
	}

	public static String getString(Context context, String key) {
		return preferences(context).getString(key, null);
	}

	public static void editBoolean(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).apply();
	}

	public static void editInt(Context context, String key, int value) {
		preferences(context).edit().putInt(key, value).apply();
	}

	public static void editLong(Context context, String key, long value) {
		preferences(context).edit().putLong(key, value).apply();
	}

	public static void editString(Context context, String key, String value) {
		preferences(context).edit().putString(key, value).apply();
	}
}
