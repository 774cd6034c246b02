// Stand-in for the Google Ads SDK: no ads. The size of a banner; only BANNER is used.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
