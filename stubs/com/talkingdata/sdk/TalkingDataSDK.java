package com.talkingdata.sdk;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the outside analytics SDK, which can't be had here: the device id is the
 * system's ANDROID_ID.
 */
public class TalkingDataSDK {

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
