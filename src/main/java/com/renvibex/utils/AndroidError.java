package com.renvibex.utils;

import android.util.Log;

public class AndroidError {

	/**
	 * No report server is named, so the report (package, version and the exception's stack
	 * trace) goes to the Android log as an error, tagged with the package name.
	 */
	public static void send(String packageName, String versionName, Exception e) {
		// Passing e as the third argument logs its stack trace below the message.
		Log.e(packageName, "Error report: " + packageName + " " + versionName, e);
	}
}
