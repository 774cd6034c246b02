// Stand-in for the PayPal MEP library: no payment is made. The invoice of a payment: tax,
// shipping and its items.
package com.paypal.android.MEP;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PayPalInvoiceData {

	private BigDecimal mTax;
	private BigDecimal mShipping;
	private final ArrayList<PayPalInvoiceItem> mItems = new ArrayList<PayPalInvoiceItem>();

	public void setTax(BigDecimal tax) {
		mTax = tax;
	}

	public void setShipping(BigDecimal shipping) {
		mShipping = shipping;
	}

	/** The live list of items; add to it. */
	public ArrayList<PayPalInvoiceItem> getInvoiceItems() {
		return mItems;
	}
}
