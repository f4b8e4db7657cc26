package com.ninegame.payment.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the outside payment SDK, which can't be had here. It takes no money and always
 * answers that the purchase was not paid.
 */
public class SDKCore {

	public static void pay(Activity activity, Intent payIntent, PayListener listener) {
		Log.i("SDKCore", "pay " + payIntent.getStringExtra("product_id") + ": not paid");
		listener.onNotPaid();
	}
}
