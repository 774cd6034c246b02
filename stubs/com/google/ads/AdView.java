// Stand-in for the Google Ads SDK: no ads. The banner view; it stays empty and loading asks no
// server.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	/**
	 * Loads nothing, unlike the SDK, which requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
