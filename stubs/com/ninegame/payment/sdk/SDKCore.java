package com.ninegame.payment.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the outside payment SDK, which can't be had here. It takes no money: like the
 * real one it answers later, on the main thread, and the answer is always "not paid".
 */
public class SDKCore {

	public static void pay(Activity activity, Intent payIntent, final PayListener listener) {
		Log.i("SDKCore", "pay " + payIntent.getStringExtra("product_id") + ": not paid");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onNotPaid();
			}
		});
	}
}
