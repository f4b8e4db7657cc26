/*
 * Owns the 22 fruits laid out on a ring and the animations that drive their lights, and runs a
 * round as a state machine. startRunLight asks GameSlotStrategy for the result and starts the
 * normal run. When an animation finishes it calls one of the Stop methods, which ask the strategy
 * for the next state and pass it to changeState. run forwards each tick only to the current
 * state's animation, and paint draws every fruit in index order. The ring helpers are static and
 * are used by the animations.
 */
package com.tordarel.game;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.tordarel.data.UserDao;
import com.tordarel.util.Logg;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.cint;

/** 
 * @ClassName: WrSlotFruitManager
 * @Description: 图形管理类，包括坐标的控制及绘制
 * */

public class WrSlotFruitManager {
	public static final int FRUIT_NUM = 22;

	/**
	 * Positions run clockwise. Indices 0-7 go left to right along the top, 8-11 down the right
	 * side, 12-18 right to left along the bottom, and 19-21 up the left side, so index 21 sits
	 * next to index 0.
	 */
	public static final int[] FRUIT_X = { 230, 299, 368, 437, 506, 575, 644,
			713, 713, 713, 713, 713, 644, 575, 506, 437, 368, 299, 230, 230,
			230, 230 };

	public static final int[] FRUIT_Y = { 18, 18, 18, 18, 18, 18, 18, 18, 87,
			156, 225, 295, 295, 295, 295, 295, 295, 295, 295, 225, 156, 87 };

	public static final int STATE_STATIC = 0;
	public static final int STATE_RUN_NORMAL = 1;
	public static final int STATE_BAODENG = 3;
	public static final int STATE_RUN_TRAIN = 4;
	public static final int STATE_LIGHT_ALL = 5;
	public static final int STATE_RUN_ALL = 6;
	public static final int STATE_WIN_REPORT = 7;
	public static final int STATE_WIN_SHOW = 8;
	/**
	 * STATE_BD_PRELUDE has value 2 even though it is listed last.
	 */
	public static final int STATE_BD_PRELUDE = 2;

	Bitmap fruitBmg;
	private GameSlotFruit[] slotFruit;
	private WrSlotFruitRunNormal fruitRunNormal;
	private WrSlotFruitBDPrelude fruitBDPrelude;
	private WrSlotFruitBD fruitBD;
	private WrSlotFruitReport fruitReport;
	private WrSlotFruitWinShow fruitWinShow;

	private GameActivity context;
	/**
	 * 当前水果
	 * */
	private int iStartFruit;
	/**
	 * 第一个结束水果
	 * */
	private int iFirstEndFruit;
	/**
	 * 当前状态
	 * */
	private int iState;

	private int iLightAlpah;// 0~255

	/**
	 * 获取当前水果的前一个，或下一个水果
	 * @param curFruitIndx
	 * @param direction
	 *            为1时下标递增，否则下标递减
	 * @return 水果的下标
	 * */
	public static int getNextFruitIndx(int curFruitIndx, int direction) {
		int fruitIndx;
		// Only 1 counts as forward; any other direction value steps backward.
		if (direction == 1) {
			if (curFruitIndx < FRUIT_NUM - 1) {
				fruitIndx = curFruitIndx + 1;
			} else {
				fruitIndx = 0;
			}
		} else {
			if (curFruitIndx > 0) {
				fruitIndx = curFruitIndx - 1;
			} else {
				fruitIndx = FRUIT_NUM - 1;
			}
		}
		return fruitIndx;
	}

	/**
	 * 获取水果间的距离
	 * @param startFruitIndx
	 *            开始水果
	 * @param endFruitIndx
	 *            结束水果
	 * @param direction
	 *            方向
	 * */
	public static int getFruitDistance(int startFruitIndx, int endFruitIndx,
			int direction) {
		int distance;
		// The result is always from 1 to 22, and equal indices give a full lap of 22, never 0.
		// Example: 20 to 2 forward is 22 + 2 - 20 = 4, and 2 to 20 backward is also 4.
		if (direction == 1) {
			if (endFruitIndx > startFruitIndx) {
				distance = endFruitIndx - startFruitIndx;
			} else {
				distance = FRUIT_NUM + endFruitIndx - startFruitIndx;
			}
		} else {
			if (endFruitIndx < startFruitIndx) {
				distance = startFruitIndx - endFruitIndx;
			} else {
				distance = FRUIT_NUM + startFruitIndx - endFruitIndx;
			}
		}
		return distance;
	}

	public WrSlotFruitManager(GameActivity context) {
		this.context = context;
		fruitBmg = PDBitmap.getInstance().GetSiteBmp("image/game/move.png");
		slotFruit = new GameSlotFruit[FRUIT_NUM];
		for (int i = 0; i < FRUIT_NUM; i++) {
			slotFruit[i] = new GameSlotFruit(context, this, i, FRUIT_X[i],
					FRUIT_Y[i]);
		}
		fruitRunNormal = new WrSlotFruitRunNormal(context);
		fruitBDPrelude = new WrSlotFruitBDPrelude(context);
		fruitBD = new WrSlotFruitBD(context);
		fruitReport = new WrSlotFruitReport(context);
		fruitWinShow = new WrSlotFruitWinShow(context);
		iStartFruit = 0;
		iLightAlpah = 255;
	}

	/**
	 * 设置当前开始的水果
	 * @param indx
	 *            水果坐标
	 * */
	public void setStartFruit(int indx) {
		iStartFruit = indx;
	}

	/**
	 * 设置第一个结束水果
	 * @param indx
	 *            水果坐标
	 * */
	public void setFirstEndFruit(int indx) {
		iFirstEndFruit = indx;
	}

	/**
	 * 设置所有水果的发光透明度
	 * 
	 * @param alpah
	 *            发亮的透明度(<b>0 - 255</b>)
	 * */
	public void setLightAlpah(int alpah) {
		this.iLightAlpah = alpah;
		for(int i =0;i<FRUIT_NUM;i++){
			slotFruit[i].setAlpah(iLightAlpah);
		}
	}

	/**
	 * 所有水果全部亮或暗
	 * @param light
	 *            true 发亮，false 不发亮
	 * @param alpah
	 *            发亮的透明度(<b>0 - 255</b>)
	 * */
	public void setAllFruitLight(boolean light, int alpah) {
		for (int i = 0; i < FRUIT_NUM; i++) {
			slotFruit[i].setLight(light, alpah);
		}
	}

	/**
	 * 获取当前下标水果对象
	 * */
	public GameSlotFruit getFruit(int indx) {
		return slotFruit[indx];
	}

	/**
	 * 获取包灯管理对象
	 * */
	public WrSlotFruitBD getFruitBD() {
		return fruitBD;
	}

	/**
	 * 获取中奖报告对象
	 * */
	public WrSlotFruitReport getFruitReport() {
		return fruitReport;
	}
	
	/**
	 * 获取中奖展示对象
	 * */
	public WrSlotFruitWinShow getFruitWinShow() {
		return fruitWinShow;
	}

	/**
	 * 启动新的火车亮 <br>
	 * 根据中奖标志，水果将执行不同的状态转换流程
	 * */
	public void startRunLight() {
		Logg.i("slot", "gameSence:startRunLight");
		// The result must be computed before the first win fruit is read. That fruit becomes the
		// resting start fruit when STATE_STATIC is next entered.
		GameSlotStrategy.computedResult();
		setFirstEndFruit(GameSlotStrategy.getWinFruit(0));
		changeState(STATE_RUN_NORMAL);
	}

	/**
	 * 一般的火车移动结束<br>
	 * 根据中奖标志，水果将执行不同的状态转换流程
	 * */
	public void normalRunStop() {
		Logg.i("slot", "gameSence:normalRunStop");
		// The strategy's answer is used directly as a state. A value matching no case starts no
		// animation, but iState still changes.
		changeState(GameSlotStrategy.getNextLightRunAction());

	}

	/**
	 * 包灯前奏移动结束<br>
	 * 根据中奖标志，水果将执行不同的状态转换流程
	 * */
	public void BDPreludeStop() {
		Logg.i("slot","gameSence:BDPreludeStop");
		changeState(GameSlotStrategy.getNextLightRunAction());
	}

	/**
	 * 包灯移动结束<br>
	 * 根据中奖标志，水果将执行不同的状态转换流程
	 * */
	public void BDRunStop() {
		Logg.i("slot","gameSence:BDRunStop");
		changeState(GameSlotStrategy.getNextLightRunAction());
	}

	public void runTrainStop() {
	}

	public void allLightStop() {
	}

	public void loadingKJInit() {
	}

	/**
	 * 切换水果状态
	 * @param state
	 * */
	public void changeState(int state) {
		switch (state) {
		case STATE_STATIC:
			fruitWinShow.stop();
			// The previous round's first win fruit becomes the resting, fully lit fruit. Every
			// other fruit is cleared of light and win marks.
			setStartFruit(iFirstEndFruit);
			for (int i = 0; i < FRUIT_NUM; i++) {
				slotFruit[i].setWinning(false);
				slotFruit[i].setLight(false);
				if (i == iStartFruit) {
					slotFruit[i].setLight(true, 255);
				}
			}
			break;
		case STATE_RUN_NORMAL:
			fruitRunNormal.start(iStartFruit, GameSlotStrategy.getNextWinFruit());
			break;
		case STATE_BD_PRELUDE:
			fruitBDPrelude.start();
			break;
		case STATE_BAODENG:
			// The lamp sequence starts from the first end fruit and visits one target, the
			// strategy's next win fruit.
			fruitBD.start(iFirstEndFruit,
					new int[]{GameSlotStrategy.getNextWinFruit()});
			break;
		case STATE_RUN_TRAIN:
		case STATE_RUN_ALL:
		case STATE_LIGHT_ALL:
			break;
		case STATE_WIN_REPORT:
			fruitReport.start();
			//刷新钻石
			if(GameSlotStrategy.getMyWinGold()[1].get()>0&&GameSlotStrategy.getMyWinGold()[1].get()<=10){
			UserDao userDao = new UserDao();
			userDao.setDiamond(new cint(userDao.getDiamond().add(GameSlotStrategy.getMyWinGold()[1])));
			GameSlotInfo.myDiamond.set(userDao.getDiamond());
			}	
			if(GameSlotStrategy.getMyWinGold()[0].get()>0){
				// A positive gold win is written to ownGold; the stored gold balance is not
				// changed here.
				context.gameSence.gameSlotInfo.ownGold.set(GameSlotStrategy.getMyWinGold()[0]);				
			}
			
			break;
		case STATE_WIN_SHOW:
			fruitWinShow.start();
			break;
		}
		Logg.i("slot", "----------------- FruitManager 切换 [" + state + "] -------------");
		// iState is set after the case work, so calls made while an animation starts still see the
		// previous state.
		iState = state;
	}

	/**
	 * 逻辑运算处理
	 * */
	public void run() {
		// States with no entry here, such as STATE_STATIC and the train and all-light states, do
		// no per-tick work.
		switch (iState) {
		case STATE_RUN_NORMAL:
			fruitRunNormal.run();
			break;
		case STATE_BD_PRELUDE:
			fruitBDPrelude.run();
			break;
		case STATE_BAODENG:
			fruitBD.run();
			break;
		case STATE_WIN_REPORT:
			fruitReport.run();
			break;
		case STATE_WIN_SHOW:
			fruitWinShow.run();
			break;
		}
	}

	/**
	 * 绘图
	 * 
	 * @param canvas
	 *            画布
	 * @param paint
	 *            画笔
	 * */
	public void paint(PDCanvas canvas, Paint paint) {
		for (int i = 0; i < FRUIT_NUM; i++) {
			slotFruit[i].paint(canvas, paint);
		}


	}
	
}
