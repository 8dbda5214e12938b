package com.renvibex.android.russianroulette;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

/**
 * Starts ACRA, which the screens' error path hands exceptions to. No report server is named, so
 * the form key is empty and reports stay on the device.
 */
@ReportsCrashes(formKey = "")
public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity starts, so ACRA is ready for the screens'
		// errors.
		ACRA.init(this);
	}
}
