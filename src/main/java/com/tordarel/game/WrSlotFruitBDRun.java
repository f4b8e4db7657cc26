/*
 * Moves the lamp from one fruit to another around the 22-fruit ring, one step at a time, while
 * fading the alpha of all fruits in repeating pulses. start picks a random run type, works out the
 * step count and starts the run sound. run advances the move until arrival. Arrival marks the end
 * fruit as winning, plays the arrival sound and holds for a while. stop then asks WrSlotFruitBD
 * for the next leg. run must be called once per tick.
 */
package com.tordarel.game;

import com.tordarel.util.Logg;
import com.tordarel.util.WrSlotSound;

import java.util.Random;

public class WrSlotFruitBDRun {
	
	private static final int TYPE_0_ALPAH = 0;
	private static final int TYPE_1_ALPAH = 42;
	private static final int TYPE_2_ALPAH = 63;
	private static final int TYPE_3_ALPAH = 31;
	private static final int TYPE_4_ALPAH = 16;

	private static final int LIGHT_FRAME_0 = 13;
	private static final int LIGHT_FRAME_1 = 10;
	private static final int LIGHT_FRAME_2 = 16;
	private static final int LIGHT_FRAME_3 = 3;
	private static final int LIGHT_FRAME_4 = 40;
	
	private static final int MOVE_FRAME_SPACE = 3;
	private static final int DD_FRAME = 18;

	private static final int RUN_TYPE_0 = 0;
	private static final int RUN_TYPE_1 = 1;
	private static final int RUN_TYPE_2 = 2;
	private static final int RUN_TYPE_3 = 3;
	private static final int RUN_TYPE_4 = 4;

	private static final int STATE_NONE = 0;
	private static final int STATE_RUN = 1;
	private static final int STATE_DD = 2;
	
	/**
	 * Holds the stream id from the run sound so the arrival step can stop it. Being static, it is
	 * shared by every instance.
	 */
	public static int iRunSoundStream;
	
	private GameActivity context;

	/**
	 * 当轮包灯最大水果移动次数
	 * */
	private int iMaxRunFruitNums;
	/**
	 * 当轮包灯已移动过的水果数
	 * */
	private int iCurRunFruitNums;

	/**
	 * 包灯移动类型
	 * */
	private int iRunType;
	/**
	 * 最大发光动画帧数
	 * */
	private int iRunLightFrame;
	/**
	 * 当前发光动画帧数
	 * */
	private int iCurLightFrame;
	/**
	 * 最大目标水果的发亮度
	 * */
	private int iLightAlpah;
	/**
	 * 当前起始水果
	 * */
	private int iCurLightFruitIndx;
	/**
	 * 当轮包灯结束水果
	 * */
	private int iEndFruitIndx;
	/**
	 * 当前移动水果运行帧数
	 * */
	private int iCurMoveFrame;
	/**
	 * 包灯方向
	 * */
	private int iRunDirection;
	/**
	 * 当前状态
	 * */
	private int iState;
	
	/**
	 * 包灯移动
	 * */
	public WrSlotFruitBDRun(GameActivity context) {
		this.context = context;
		setType(RUN_TYPE_0);
		changeState(STATE_NONE);
	}

	private void setType(int type) {
		switch (type) {
		case RUN_TYPE_0:
			iRunLightFrame = LIGHT_FRAME_0;
			iLightAlpah = TYPE_0_ALPAH;
			break;
		case RUN_TYPE_1:
			iRunLightFrame = LIGHT_FRAME_1;
			iLightAlpah = TYPE_1_ALPAH;
			break;
		case RUN_TYPE_2:
			iRunLightFrame = LIGHT_FRAME_2;
			iLightAlpah = TYPE_2_ALPAH;
			break;
		case RUN_TYPE_3:
			iRunLightFrame = LIGHT_FRAME_3;
			iLightAlpah = TYPE_3_ALPAH;
			break;
		case RUN_TYPE_4:
			iRunLightFrame = LIGHT_FRAME_4;
			iLightAlpah = TYPE_4_ALPAH;
			break;
		}
		
		iRunType = type;
	}

	/**
	 * 开始新的包灯移动
	 * @param startFruit
	 *            起始灯
	 * @param endFruit
	 *            目标水果
	 * @param direction
	 *            移动方向
	 * */
	public void start(int startFruit, int endFruit, int direction) {
		// 逻辑(动画)运行对象, 起始、结束水果,移动方向
		Logg.i("WrSlot", "-------- startFruit, [" + startFruit + "]"
				+ " ----> [" + endFruit + "]");
		setType(new Random().nextInt(5));
		iRunDirection = direction;
		iCurLightFruitIndx = startFruit;
		iEndFruitIndx = endFruit;
		iCurRunFruitNums = 0;
		int distance = WrSlotFruitManager.getFruitDistance(startFruit, endFruit,
				direction);
		// Short trips get one extra full lap, which keeps the same end fruit. Example: 3 to 5 with
		// direction +1 is 2 steps, so 24 are taken; 3 to 5 with -1 is 20 and stays 20.
		if (distance < 12) {
			distance += WrSlotFruitManager.FRUIT_NUM;
		}
		iMaxRunFruitNums = distance;

		changeState(STATE_RUN);
	}

	
	/**
	 * 当前包灯排行停止
	 * */
	private void stop() {
		changeState(STATE_NONE);
		context.gameSence.gameSlotFruitManager.getFruitBD().checkNextBD();
	}
	
	/**
	 * 切换状态
	 * */
	private void changeState(int state) {
		switch (state) {
		case STATE_NONE:
			iCurMoveFrame = 0;
			iCurLightFrame = 0;
			iState = state;
			break;
		case STATE_RUN:
			iCurMoveFrame = 0;
			iCurLightFrame = 0;
			if(!context.getSoundState()){
				// The sound id is offset by the run type, and -1 is passed as the loop argument.
				// The stream is stopped on entering STATE_DD.
				iRunSoundStream = context.getSlotSound().play(WrSlotSound.SOUND_BD_RUN_0 + iRunType, -1);
			}
			iState = state;
			break;
		case STATE_DD:
			iCurMoveFrame = 0;
			context.getSlotSound().stop(iRunSoundStream);
			context.getSlotSound().play(WrSlotSound.SOUND_DD_0, 0);
			// Arrival marks the end fruit as winning and puts every fruit back at full alpha,
			// ending any fade in progress.
			context.gameSence.gameSlotFruitManager
					.getFruit(iEndFruitIndx).setWinning(true);
			context.gameSence.gameSlotFruitManager
					.setLightAlpah(255);
			iState = state;
			break;
		}
	}

	/**
	 * 当前水果移动至下一个水果
	 * */
	private void lightToNext() {
		context.gameSence.gameSlotFruitManager.getFruit(iCurLightFruitIndx)
				.setLight(false);
		// Wraps from 21 to 0 or 0 to 21, depending on direction. Only the newly reached fruit
		// stays lit.
		iCurLightFruitIndx = WrSlotFruitManager.getNextFruitIndx(
				iCurLightFruitIndx, iRunDirection);
		context.gameSence.gameSlotFruitManager.getFruit(iCurLightFruitIndx)
				.setLight(true, 255);
	}

	/**
	 * 逻辑事件处理，倒计数
	 */
	public void run() {
		switch (iState) {
		case STATE_RUN:
			if (iCurRunFruitNums < iMaxRunFruitNums) {
				// A step happens every fourth tick: three ticks count up to MOVE_FRAME_SPACE and
				// the fourth moves. So 20 steps take 80 ticks.
				if (iCurMoveFrame < MOVE_FRAME_SPACE) {
					iCurMoveFrame++;
				} else {
					lightToNext();
					iCurMoveFrame = 0;
					iCurRunFruitNums++;
				}
				//发光特效
				if (iCurLightFrame < iRunLightFrame) {
					iCurLightFrame++;
					// Same fade as the pulse light, applied to all fruits at once. Type 3 (3
					// frames, minimum 31) gives 31 + 224*2/3 = 180, then 105, then 31, then a
					// reset tick.
					int alpah = iLightAlpah
							+ (255 - iLightAlpah)
							* (iRunLightFrame - iCurLightFrame)
							/ iRunLightFrame;
					context.gameSence.gameSlotFruitManager
							.setLightAlpah(alpah);
				} else {
					iCurLightFrame = 0;
				}
			} else {
				// Reached once exactly iMaxRunFruitNums steps are done, so the lit fruit is then
				// the end fruit.
				changeState(STATE_DD);
			}
			break;
		case STATE_DD:
			// The arrival highlight stays for DD_FRAME ticks, counted from the reset in changeState.
			if (iCurMoveFrame < DD_FRAME) {
				iCurMoveFrame++;
			} else {
				stop();
			}
			break;
		}
	}
}
