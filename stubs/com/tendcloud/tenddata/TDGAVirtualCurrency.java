package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Stand-in for the outside analytics SDK, which can't be had here: charge events go to the log
 * and are sent nowhere.
 */
public class TDGAVirtualCurrency {
	private static final String TAG = "TDGAVirtualCurrency";

	public static void onChargeRequest(String orderId, String productId, double amount,
			String currency, double virtualAmount, String paymentType) {
		Log.i(TAG, "charge request " + orderId + " " + productId + " " + amount + " " + currency
				+ " " + virtualAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.i(TAG, "charge success " + orderId);
	}
}
