package com.renvibex.utils;

import android.content.Context;

/**
 * Tells the app's very first launch and the first launch after a version change apart, by what
 * earlier launches recorded in AndroidPreferences.
 */
public class AndroidVersionUpdate {

	/**
	 * Keys in the file named by AndroidPreferences.ACTIVITY_NAME; renaming one makes the next
	 * launch look like a first one.
	 */
	private final static String PREFS_LAUNCHED = "version_launched";
	private final static String PREFS_VERSION = "version_name";

	/**
	 * True only on the app's very first launch, which it records.
	 */
	public static boolean isFirstInstall(Context context) {
		if (AndroidPreferences.getBoolean(context, PREFS_LAUNCHED)) {
			return false;
		}
		AndroidPreferences.editBoolean(context, PREFS_LAUNCHED, true);
		return true;
	}

	/**
	 * Records appVersion; true when another version was recorded before it.
	 */
	public static boolean shouldShowVersionUpdate(Context context, String appVersion) {
		String recorded = AndroidPreferences.getString(context, PREFS_VERSION);
		// Recorded before returning, so a second call in the same launch returns false.
		AndroidPreferences.editString(context, PREFS_VERSION, appVersion);
		// No earlier record (null) doesn't count as an update.
		return recorded != null && !recorded.equals(appVersion);
	}
}
