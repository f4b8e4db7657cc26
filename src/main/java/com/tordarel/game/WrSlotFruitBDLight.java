/*
 * Pulses the light on one fruit a set number of times, then hands control back to WrSlotFruitBD by
 * switching it to its run state. Each start picks one of five random types. A type sets the pulse
 * length in ticks, the pulse count and the dimmest alpha reached. run must be called once per
 * tick.
 */
package com.tordarel.game;

import com.tordarel.util.WrSlotSound;

import java.util.Random;

/** 
 * @ClassName: WrSlotFruitBDLight
 * @Description: 包灯水果闪烁
 * */
public class WrSlotFruitBDLight {

	private static final int TYPE_0 = 0;
	private static final int TYPE_1 = 1;
	private static final int TYPE_2 = 2;
	private static final int TYPE_3 = 3;
	private static final int TYPE_4 = 4;

	private static final int TYPE_0_FRAME = 7;
	private static final int TYPE_0_TIMES = 7;
	private static final int TYPE_0_ALPAH = 0;

	private static final int TYPE_1_FRAME = 9;
	private static final int TYPE_1_TIMES = 6;
	private static final int TYPE_1_ALPAH = 42;

	private static final int TYPE_2_FRAME = 5;
	private static final int TYPE_2_TIMES = 8;
	private static final int TYPE_2_ALPAH = 63;

	private static final int TYPE_3_FRAME = 10;
	private static final int TYPE_3_TIMES = 5;
	private static final int TYPE_3_ALPAH = 75;

	private static final int TYPE_4_FRAME = 5;
	private static final int TYPE_4_TIMES = 9;
	private static final int TYPE_4_ALPAH = 16;

	private GameActivity context;

	private boolean bRun;
	private int iCurType;

	private int iBDFruitIndx;
	private int iTypeFrameMax;
	private int iTypeTimeMax;
	private int iLightAlpah;

	private int iCurFrame;
	private int iCurTimes;

	public WrSlotFruitBDLight(GameActivity context) {
		this.context = context;
		setType(TYPE_0);
	}

	/**
	 * A type outside 0-4 keeps the previous lengths and alpha but still records the type; start
	 * only passes 0-4.
	 */
	private void setType(int type) {
		switch (type) {
		case TYPE_0:
			iTypeFrameMax = TYPE_0_FRAME;
			iTypeTimeMax = TYPE_0_TIMES;
			iLightAlpah = TYPE_0_ALPAH;
			break;
		case TYPE_1:
			iTypeFrameMax = TYPE_1_FRAME;
			iTypeTimeMax = TYPE_1_TIMES;
			iLightAlpah = TYPE_1_ALPAH;
			break;
		case TYPE_2:
			iTypeFrameMax = TYPE_2_FRAME;
			iTypeTimeMax = TYPE_2_TIMES;
			iLightAlpah = TYPE_2_ALPAH;
			break;
		case TYPE_3:
			iTypeFrameMax = TYPE_3_FRAME;
			iTypeTimeMax = TYPE_3_TIMES;
			iLightAlpah = TYPE_3_ALPAH;
			break;
		case TYPE_4:
			iTypeFrameMax = TYPE_4_FRAME;
			iTypeTimeMax = TYPE_4_TIMES;
			iLightAlpah = TYPE_4_ALPAH;
			break;
		}

		iCurType = type;
	}

	/**
	 * 以随机类型开始本次包灯闪烁
	 * @param bdFruit
	 *            包灯水果
	 */
	public void start(int bdFruit) {
		iBDFruitIndx = bdFruit;
		int type = new Random().nextInt(5);
		setType(type + TYPE_0);
		iCurFrame = 0;
		iCurTimes = 0;
		bRun = true;
	}

	public void stop() {
		bRun = false;
		// The fruit is left at full alpha before the run state begins.
		context.gameSence.gameSlotFruitManager.getFruit(iBDFruitIndx)
				.setLight(true, 255);
		context.gameSence.gameSlotFruitManager.getFruitBD().changeState(
				WrSlotFruitBD.STATE_BD_RUN);
	}

	/**
	 * 逻辑事件处理
	 */
	public void run() {
		if (bRun) {
			if (iCurTimes < iTypeTimeMax) {
				if (iCurFrame < iTypeFrameMax) {
					iCurFrame++;
					if (iCurFrame == 1) {
						// The sound plays once per pulse, on its first frame, one light sound per
						// type.
						context.getSlotSound().play(WrSlotSound.SOUND_BD_LIGHT_0 + iCurType, 0);
					}
					// Alpha fades linearly from near 255 down to the type's minimum across one
					// pulse. Type 1 (9 frames, minimum 42): frame 1 gives 42 + 213*8/9 = 231, and
					// frame 9 gives 42.
					int alpah = iLightAlpah + (255 - iLightAlpah)
							* (iTypeFrameMax - iCurFrame) / iTypeFrameMax;
					context.gameSence.gameSlotFruitManager.getFruit(
							iBDFruitIndx).setLight(true, alpah);
				} else {
					// The reset costs one extra tick, so a pulse takes its frame count plus one
					// ticks. Type 0 runs 7 pulses of 8 ticks, 56 ticks in all, and stop comes on
					// the next tick.
					iCurFrame = 0;
					iCurTimes++;
				}
			} else {
				stop();
			}
		}
	}
}
