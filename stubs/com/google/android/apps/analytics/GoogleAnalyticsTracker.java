/*
 * Stand-in for the analytics SDK's tracker: analytics is a service that is not rebuilt here. It
 * queues the tracked pages; dispatch sends nothing and only empties the queue.
 */
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	private final List<String> pages = new ArrayList<String>();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	/**
	 * Does nothing here; the SDK starts a tracking session.
	 */
	public void start(String account, int dispatchPeriod, Context context) {
	}

	public void trackPageView(String page) {
		pages.add(page);
	}

	/** Empties the queue; true when it held a page. */
	public boolean dispatch() {
		boolean sent = !pages.isEmpty();
		pages.clear();
		return sent;
	}

	public void stop() {
	}
}
