/*
 * Static event hooks taking an event id and an optional value or string map; every body is empty,
 * so calls do nothing.
 */
package com.tordarel.util;

import android.content.Context;

import java.util.Map;

/**
 * 统计事件入口（当前为空实现）
 */
public class UmengStat {

	public static void onEvent(Context context, String eventId) {
	}

	// 带参数事件
	public static void onEvent(Context context, String eventId, String value) {
	}

	public static void onEvent(Context context, String eventId,
			Map<String, String> map) {
	}	
}
