// Stand-in for the PayPal MEP library: no payment is made and no server is asked. A checkout
// answers at once: unpaid (canceled), unless a test has called payNextCheckout.
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

public class PayPal {

	/** Action of the Intent that checkout returns; no activity handles it. */
	public static final String ACTION_CHECKOUT = "com.paypal.android.MEP.CHECKOUT";

	private static PayPal sInstance;
	private static String sTestPayKey;

	private String mLanguage;
	private int mFeesPayer;
	private boolean mShippingEnabled;
	private boolean mDynamicAmountCalculationEnabled;

	private PayPal() {
	}

	/** Null until initWithAppID has run. */
	public static synchronized PayPal getInstance() {
		return sInstance;
	}

	public static synchronized PayPal initWithAppID(Context context, String appID, int server) {
		if (sInstance == null)
			sInstance = new PayPal();
		return sInstance;
	}

	/** For tests only: the next checkout, and only that one, pays with this key. */
	public static synchronized void payNextCheckout(String payKey) {
		sTestPayKey = payKey;
	}

	/**
	 * Fixed true; the library reports false until set-up finishes.
	 */
	public boolean isLibraryInitialized() {
		return true;
	}

	public void setLanguage(String language) {
		mLanguage = language;
	}

	public void setFeesPayer(int feesPayer) {
		mFeesPayer = feesPayer;
	}

	public void setShippingEnabled(boolean shippingEnabled) {
		mShippingEnabled = shippingEnabled;
	}

	public void setDynamicAmountCalculationEnabled(boolean enabled) {
		mDynamicAmountCalculationEnabled = enabled;
	}

	/**
	 * Hands the delegate its answer before returning: canceled, or succeeded with the key a test
	 * gave to payNextCheckout. The Intent returned leads nowhere.
	 */
	public Intent checkout(PayPalPayment payment, Context context, PayPalResultDelegate delegate) {
		// The library's Intent opens its payment screen; this one is only returned.
		String payKey;
		synchronized (PayPal.class) {
			payKey = sTestPayKey;
			sTestPayKey = null;
		}
		if (payKey != null)
			delegate.onPaymentSucceeded(payKey, "COMPLETED");
		else
			delegate.onPaymentCanceled("CANCELED");
		return new Intent(ACTION_CHECKOUT);
	}
}
