/*
 * Static per-room tables indexed by roomId, plus the eight current bet values that are summed and
 * cleared as a group.
 */
package com.tordarel.game;

import com.tordarel.util.cint;

public class GameData {

	// 场次消耗钻石
	public static cint[] roomDiamonds = { new cint(1), new cint(3), new cint(9), };
	// 场次
	public static int roomId;

	public static int[] roomGuessBigSmalls = { 80, 800, 8000, };
	public static int[] guessDiamonds = {1, 3, 5, };

	// 场次最小元宝
	public static int[] RoomMinGolds = {0, 2000, 6000, };

	/**
	 * 场次对应的下注换算值
	 */
	public static int[] roomXZRates = { 1, 10, 100 };
	public static int[] noticeWinMinGolds = {1000, 10000, 50000};
	/**
	 * 各个XZ项的倍率值
	 */
	public static cint[] xzItemValues = { new cint(50), new cint(50),
			new cint(50), new cint(50), new cint(50), new cint(50),
			new cint(50), new cint(50), };

	/**
	 * 获取此时的总下注
	 */
	public static cint getAllXZValue() {
		// With the initial 50 in each of the eight items this returns 400; after clearXZValue() it
		// returns 0.
		int sum = 0;
		for (int i = 0; i < xzItemValues.length; i++) {
			sum += xzItemValues[i].get();
		}
		return new cint(sum);
	}

	/**
	 * 清除全部下注值
	 */
	public static void clearXZValue() {
		for (int i = 0; i < xzItemValues.length; i++) {
			xzItemValues[i].set(0);
		}
	}
}
