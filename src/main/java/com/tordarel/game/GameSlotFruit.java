/*
 * Holds one grid cell's position and highlight: when lit, it draws the manager's shared fruit
 * bitmap at its position with its own alpha, and a winning cell cannot be switched off through
 * setLight(false).
 */
package com.tordarel.game;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.tordarel.util.PDCanvas;

/**
 * 一个格子对应的信息，以及格子的动画效果
 */
public class GameSlotFruit {
	WrSlotFruitManager wrSlotFruitManager;
	

	// 下面是格子相关的东西
	private int iPosX;
	private int iPosY;
	private Bitmap bmLight;
	private boolean bWinning;
	private boolean bLight;
	private int iLightAlpah;
	private GameActivity context;

	public GameSlotFruit(GameActivity context,WrSlotFruitManager wrSlotFruitManager, int indx, int x, int y) {
		this.context = context;
		this.wrSlotFruitManager = wrSlotFruitManager;
		this.bmLight = wrSlotFruitManager.fruitBmg;
		iPosX = x;
		iPosY = y;
		bWinning = false;
		bLight = false;
		iLightAlpah = 255;
	}

	


	public void setWinning(boolean bWin) {
		bWinning = bWin;
		// Clearing the win flag does not turn the light off; a later setLight(false) does.
		if (bWin) {
			setLight(true);
		}
	}

	public void setLight(boolean light) {
		if (bWinning && !light) // 已经得奖了不会熄灭
			return;
		bLight = light;
		
	}

	public void setAlpah(int alpah) {
		iLightAlpah = alpah;
	}

	public void setLight(boolean light, int alpah) {
		setLight(light);
		setAlpah(alpah);
	}

	public void paint(PDCanvas pdCanvas, Paint paint) {
		if (bLight) {
			paint.setAlpha(iLightAlpah);
			pdCanvas.drawBitmap(bmLight, iPosX, iPosY, paint);
			// The Paint is shared with other drawing, so its alpha is put back to opaque.
			paint.setAlpha(255);
		}
	}
}
