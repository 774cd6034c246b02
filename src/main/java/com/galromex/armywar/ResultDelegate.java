/*
 * Turns PayPal payment callbacks into a result stored in static fields of ArmyWar, where other
 * code can read it. Each callback overwrites the title, info and extra text, and only a successful
 * payment writes resultPayKey.
 */
package com.galromex.armywar;

import com.paypal.android.MEP.PayPalResultDelegate;

import java.io.Serializable;

public class ResultDelegate implements PayPalResultDelegate, Serializable {
	private static final long serialVersionUID = 10001L;
	public ResultDelegate(){}
	
    public void onPaymentSucceeded(String payKey, String paymentStatus) {
        ArmyWar.resultTitle = "SUCCESS";
        ArmyWar.resultInfo = "You have successfully completed your transaction.";
        ArmyWar.resultExtra = "Key: " + payKey;
        ArmyWar.resultPayKey = payKey;
    }

    public void onPaymentFailed(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage) {
        ArmyWar.resultTitle = "FAILURE";
        ArmyWar.resultInfo = errorMessage;
        // Joins the error ID, correlation ID and pay key into one newline-separated detail string.
        ArmyWar.resultExtra = "Error ID: " + errorID + "\nCorrelation ID: " + correlationID + "\nPay Key: " + payKey;
    }

    public void onPaymentCanceled(String paymentStatus) {
        ArmyWar.resultTitle = "CANCELED";
        ArmyWar.resultInfo = "The transaction has been cancelled.";
        // Blanks the extra text so detail from an earlier result does not remain.
        ArmyWar.resultExtra = "";
    }
}
