/*
 * Reads the gold and diamond counts from UserDao when it is built and on each refresh, and paints
 * them beside their icons in the lobby's top row. refresh also asks the owning MainView to redraw,
 * so callers do not need to.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.tordarel.data.UserDao;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

/**
 * The lobby's gold and diamonds, as stored.
 */
public class MainGold {
	MainView mainView;
	Bitmap goldbmg;
	Bitmap diamondbmg;
	int gold;
	int diamond;

	public MainGold(MainView mainView) {
		this.mainView = mainView;
		goldbmg = PDBitmap.getInstance().GetSiteBmp("image/icon_coin.png");
		diamondbmg = PDBitmap.getInstance().GetSiteBmp("image/icon_diamond.png");
		refresh();
	}

	public void refresh() {
		UserDao userDao = new UserDao();
		gold = userDao.getGold().get();
		diamond = userDao.getDiamond().get();
		mainView.postInvalidate();
	}

	public void paint(PDCanvas canvas, Paint paint) {
		paint.setTextSize(24);
		paint.setColor(0xFFF3EE00);
		canvas.drawBitmap(goldbmg, 40, 30, paint);
		// Each count is drawn 40 units to the right of its icon's left edge: 80 next to 40, and
		// 340 next to 300.
		canvas.drawText(gold + "", 80, 55, paint);
		canvas.drawBitmap(diamondbmg, 300, 30, paint);
		canvas.drawText(diamond + "", 340, 55, paint);
	}
}
