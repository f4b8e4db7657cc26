/*
 * Writes verbose, debug and info log lines while isLog is true; the TAG parameter hides the field,
 * so each message is prefixed with the caller's tag and two spaces.
 */
package com.tordarel.util;

import android.util.Log;

public class Logg {

	private static final String TAG = "fruit";
	private static final String DIVIDE = "  ";
	private static boolean isLog = true;
	
	public static void v(String TAG, String message){
		if(isLog){
			Log.v(TAG, TAG + DIVIDE + message);
		}
	}
	
	public static void d(String TAG, String message){
		if(isLog){
			Log.d(TAG, TAG + DIVIDE + message);
		}
	}
	
	public static void i(String TAG, String message){
		if(isLog){
			Log.i(TAG, TAG + DIVIDE + message);
		}
	}
}
