package com.ninegame.payment.sdk;

/**
 * Stand-in for the outside payment SDK's result listener: told whether a purchase was paid.
 */
public interface PayListener {
	void onPaid();

	void onNotPaid();
}
