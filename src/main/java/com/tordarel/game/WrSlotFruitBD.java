/*
 * Chains the lamp sequence over a list of target fruits. At each stop, fruitBDLight pulses the
 * current fruit and, when done, switches this object to the run state. There fruitBDRun moves the
 * light to the next target and calls checkNextBD on arrival. The direction starts at -1 and flips
 * for every leg. Once every target is reached, the manager is told through BDRunStop.
 */
package com.tordarel.game;

import java.util.ArrayList;

/** 
 * @ClassName: WrSlotFruitBD
 * @Description: 包灯管理类,启动包灯动画
 * */
public class WrSlotFruitBD {

	public static final int STATE_NONE = 0;
	public static final int STATE_BD_LIGHT = 1;
	public static final int STATE_BD_RUN = 2;

	private GameActivity context;
	/**
	 * 当前包灯状态
	 * */
	private int iState;
	/**
	 * 当前包灯水果
	 * */
	private int iCurBDFruitIndx;
	/**
	 * 保灯水果移动的下一个目的地
	 * */
	private int iNextBDFruitIndx;
	/**
	 * 最大包灯次数
	 * */
	private int iMaxBDTimes;
	/**
	 * 当前包灯次数
	 * */
	private int iCurBDTimes;
	/**
	 * 当轮包灯水果数组
	 * */
	private ArrayList<Integer> winFruitArray;
	/**
	 * 包灯方向
	 * */
	private int iBDRunDirection;

	private WrSlotFruitBDLight fruitBDLight;
	private WrSlotFruitBDRun fruitBDRun;

	public WrSlotFruitBD(GameActivity context) {
		this.context = context;
		winFruitArray = new ArrayList<Integer>();
		fruitBDLight = new WrSlotFruitBDLight(context);
		fruitBDRun = new WrSlotFruitBDRun(context);
		iState = STATE_NONE;
	}

	/**
	 * 包灯初始化操作
	 * 并启动第一次包灯
	 * */
	public void start(int curWinFruit, int[] winFruits) {
		winFruitArray.clear();
		iMaxBDTimes = 0;
		// A null list leaves the state unchanged and starts nothing. A non-null list needs at
		// least one entry, because the first is read at once.
		if (winFruits != null) {
			iMaxBDTimes = winFruits.length;
			for (int i = 0; i < iMaxBDTimes; i++) {
				winFruitArray.add(winFruits[i]);
			}

			iCurBDTimes = 0;
			iBDRunDirection = -1;
			iCurBDFruitIndx = curWinFruit;
			iNextBDFruitIndx = winFruitArray.get(iCurBDTimes);

			changeState(STATE_BD_LIGHT);
			// iCurBDTimes counts legs already started. Example: with current 3 and targets {5,12},
			// leg one runs 3 to 5 with direction -1, leg two runs 5 to 12 with +1, then stop is
			// called.
			iCurBDTimes++;
		}
	}

	/**
	 * 逻辑事件
	 * */
	public void run() {
		switch (iState) {
		case STATE_BD_LIGHT:
			fruitBDLight.run();
			break;
		case STATE_BD_RUN:
			fruitBDRun.run();
			break;
		}
	}

	/**
	 * 切换包灯状态
	 * */
	public void changeState(int state) {
		switch (state) {
		case STATE_NONE:
			break;
		case STATE_BD_LIGHT:
			fruitBDLight.start(iCurBDFruitIndx);
			break;
		case STATE_BD_RUN:
			fruitBDRun.start(iCurBDFruitIndx, iNextBDFruitIndx, iBDRunDirection);
			break;
		}
		iState = state;
	}

	/**
	 * 当前水果开启包灯完毕
	 * */
	public void stop() {
		changeState(STATE_NONE);
		context.gameSence.gameSlotFruitManager.BDRunStop();
	}

	/**
	 * 包灯移动完毕
	 * */
	public void checkNextBD() {
		if (iCurBDTimes < iMaxBDTimes) {
			// 还有下次包灯
			iBDRunDirection *= -1;
			iCurBDFruitIndx = iNextBDFruitIndx;
			iNextBDFruitIndx = winFruitArray.get(iCurBDTimes);

			changeState(STATE_BD_LIGHT);
			iCurBDTimes++;
		} else {
			stop();
		}
	}



	/**
	 * 获取当前正在移动的水果
	 */
	public int getCurBDFruitIndx() {
		return iCurBDFruitIndx;
	}

}
