// Stand-in for the Google Analytics SDK: nothing is sent anywhere. A tracker keeps the last views
// sent through it in memory.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {

	private static final int KEPT = 20;

	private final List<String> mViews = new ArrayList<String>();

	Tracker() {
	}

	/**
	 * Kept in memory only; the SDK sends the view as a hit.
	 */
	public synchronized void sendView(String view) {
		if (mViews.size() == KEPT)
			mViews.remove(0);
		mViews.add(view);
	}

	/** The last views sent, oldest first. */
	public synchronized List<String> getSentViews() {
		return new ArrayList<String>(mViews);
	}
}
