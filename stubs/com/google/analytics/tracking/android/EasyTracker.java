// Stand-in for the Google Analytics SDK: nothing is sent anywhere. The automatic tracker; the
// game only fetches it.
package com.google.analytics.tracking.android;

public class EasyTracker {

	private static EasyTracker sInstance;

	private EasyTracker() {
	}

	public static synchronized EasyTracker getInstance() {
		if (sInstance == null)
			sInstance = new EasyTracker();
		return sInstance;
	}
}
