// Stand-in for the PayPal MEP library: no payment is made. A simple payment to one recipient.
package com.paypal.android.MEP;

import java.math.BigDecimal;

/**
 * Each setter only stores its value in a field, and no code here reads those fields back.
 */
public class PayPalPayment {

	private String mCurrencyType;
	private String mRecipient;
	private BigDecimal mSubtotal;
	private int mPaymentType;
	private PayPalInvoiceData mInvoiceData;
	private String mMerchantName;
	private String mDescription;
	private String mCustomID;
	private String mIpnUrl;
	private String mMemo;

	public void setCurrencyType(String currencyType) {
		mCurrencyType = currencyType;
	}

	public void setRecipient(String recipient) {
		mRecipient = recipient;
	}

	public void setSubtotal(BigDecimal subtotal) {
		mSubtotal = subtotal;
	}

	public void setPaymentType(int paymentType) {
		mPaymentType = paymentType;
	}

	public void setInvoiceData(PayPalInvoiceData invoiceData) {
		mInvoiceData = invoiceData;
	}

	public void setMerchantName(String merchantName) {
		mMerchantName = merchantName;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public void setCustomID(String customID) {
		mCustomID = customID;
	}

	public void setIpnUrl(String ipnUrl) {
		mIpnUrl = ipnUrl;
	}

	public void setMemo(String memo) {
		mMemo = memo;
	}
}
