// Stand-in for the Google Ads SDK: no ads. A request for an ad; it carries nothing.
package com.google.ads;

public class AdRequest {
}
