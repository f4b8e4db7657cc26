/*
 * Runs the betting strip of eight bet items and a start button, in either a betting state or a run
 * state. While betting, touches go to the items and then the button, and each tick passes the last
 * long-press position to every item. While running, touches are ignored, and items whose
 * bXZFruitWin flag is set cycle through three backgrounds. Pressing start with a positive total
 * bet charges the total bet times the room rate from stored gold and moves the scene into its
 * light-run state.
 */
package com.tordarel.game;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.widget.Toast;

import com.tordarel.data.UserDao;
import com.tordarel.main.GameApplication;
import com.tordarel.util.GameImageButton;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.PDNumber;
import com.tordarel.util.UmengStat;
import com.tordarel.util.cint;

import java.util.HashMap;
import java.util.Map;

/**
 * 押注区域
 */
public class GameXZSelect {

	public static final int STATE_XZ = 1;
	public static final int STATE_RUN = 2;

	public static final int FRUIT_NUM = 8;
	/**
	 * Three backgrounds. Index 0 is the resting look given to every item when betting starts, and
	 * all three are cycled while a winning item flashes.
	 */
	Bitmap[] xzItemBmgs = new Bitmap[3];

	GameXZItem[] gameXZItems = new GameXZItem[FRUIT_NUM];
	
	// 八个水果的输赢状态表示图
	boolean[] bXZFruitWin;

	GameActivity context;

	PDNumber xzNumber;

	// 开始按钮
	GameImageButton startButton;

	/**
	 * 构造函数
	 * @param context
	 */
	public GameXZSelect(GameActivity context) {
		this.context = context;
		bXZFruitWin = new boolean[FRUIT_NUM];

		xzNumber = new PDNumber(context, "image/game/xznum.png", 12, 18);
		for (int i = 0; i < xzItemBmgs.length; i++) {
			xzItemBmgs[i] = PDBitmap.getInstance().GetSiteBmp(
					"image/game/btn_bg_bet_" + i + ".png");
		}

		for (int i = 0; i < gameXZItems.length; i++) {
			gameXZItems[i] = new GameXZItem(context, this, i);
		}
		// 开始按钮,按键的初始化
		startButton = new GameImageButton("image/game/btn_star.png",
				"image/game/btn_star_press.png", null, 680, 385,
				new GameImageButton.CallBack() {
					@Override
					public void onClick() {
						// Example: a total bet of 10 in a room whose rate is 5 costs 50 gold. With
						// 40 gold stored, the toast shows and nothing is charged or started.
						if (GameData.getAllXZValue().get() > 0) {
							UserDao mUserDao = new UserDao();
							if (GameData.getAllXZValue().mul(GameData.roomXZRates[GameData.roomId]) 
									> mUserDao.getGold().get()) {
								Toast.makeText(context, "You do not have enough Gold to join this part. Please purchase some Gold first!", Toast.LENGTH_SHORT).show();
								return;
							}
							//add gamecount
							GameApplication.getInstance().setGameCount(1);
							Map<String,String> maps = new HashMap<String,String>();
							maps.put("gamecount", GameApplication.getInstance().getGameCount()+"");
							UmengStat.onEvent(context, "gamecount", maps);
							
							// The same product checked above is charged here, and the new balance
							// is copied into GameSlotInfo.myGold.
							mUserDao.setGold(new cint(mUserDao.getGold().minus(GameData.getAllXZValue().mul(GameData.roomXZRates[GameData.roomId]))));
							GameSlotInfo.myGold.set(mUserDao.getGold());
							context.gameSence.changeState(GameSence.STATE_LIGHT_RUN);
							GameApplication.getInstance().runTime+=1;
						}else{
							Toast.makeText(context, "Please place a bet first\uff01", Toast.LENGTH_SHORT).show();
						}

					}
				});
	}

	/**
	 * 初始化操作
	 */
	public void init() {
		changeState(STATE_XZ);
		// Clearing every win flag means no item flashes in the next run until flags are set again.
		for (int i = 0; i < FRUIT_NUM; i++) {
			bXZFruitWin[i] = false;
		}
	}

	/** 长按操作，用来判断 */
	int longX;
	int longY;

	/**
	 * 切换状态
	 * @param state
	 */
	public void changeState(int state) {
		if (state == STATE_XZ) {
			isNewGame = true;
			for (int i = 0; i < gameXZItems.length; i++) {
				gameXZItems[i].itemBmg = xzItemBmgs[0];
			}
		} else if (state == STATE_RUN) {
			frame = 0;
		}

		this.state = state;
	}

	int frame;

	/**
	 * 押注时处理长按，运行时让中奖水果的押注框闪烁
	 */
	public void run() {
		if (state == STATE_XZ) {
			for (int i = 0; i < FRUIT_NUM; i++) {
				// Items get the stored position on every tick, so they keep seeing the same point
				// until gameLongPressEvent records a new one.
				gameXZItems[i].gameLongPressEvent(longX, longY);
			}
		} else if (state == STATE_RUN) {
			for (int i = 0; i < gameXZItems.length; i++) {
				if (bXZFruitWin[i]) {
					// Each background lasts five ticks: frames 0-4 pick image 0, 5-9 image 1,
					// 10-14 image 2, and frame 15 starts over at image 0.
					gameXZItems[i].itemBmg = xzItemBmgs[frame / 5 % 3];
				}
			}
			frame++;
		}
	}

	boolean isNewGame;
	int state;

	/**
	 * 事件处理 ，判断对象是否在区域内，如果是就调用相应对象的事件处理
	 * @param x
	 * @param y
	 * @param isPress
	 * @return
	 */
	public boolean event(int x, int y, boolean isPress) {
		if (state == STATE_XZ) {
			for (int i = 0; i < gameXZItems.length; i++) {
				// Items are tried in index order, and the first that handles the event ends the
				// search. So the start button only sees events no item took.
				if (gameXZItems[i].event(x, y, isPress)) {
					return true;
				}
			}
			if (startButton.event(x, y, isPress)) {
				return true;
			}

		}
		return false;
	}

	/**
	 * 记录长按位置
	 */
	public boolean gameLongPressEvent(int x, int y) {
		longX = x;
		longY = y;
		return false;
	}

	/**
	 * 绘图
	 * @param pdCanvas
	 * @param paint
	 */
	public void paint(PDCanvas pdCanvas, Paint paint) {
		for (int i = 0; i < gameXZItems.length; i++) {
			gameXZItems[i].paint(pdCanvas, paint);
		}
		startButton.paint(pdCanvas, paint);

	}
}
