/*
 * Models one gold-purchase tile: a blue button placed from itemX/itemY by index, with gold artwork
 * and an optional discount badge drawn over it. A click passes the index to GameApplication.order,
 * and the owning ShopPayView forwards touches and painting to it.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.tordarel.util.GameImageButton;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.Util;
import com.tordarel.util.cint;

public class ShopPayViewItem {
	int index;
	Bitmap gold;
	Bitmap goldbmg;
	Bitmap rmb;
	Bitmap discount;
	GameImageButton payButton;
	ShopActivity context;
	/**
	 * The button's size in the units Util.getNewX and getNewY return; the constructor centres
	 * artwork against this width.
	 */
	public static final int payButtonWidth = Util.getNewX(144);
	public static final int PayButtonHeight = Util.getNewY(144);
	public static final int[] itemX = { 160, 320, 480, 160, 320, 480, 640 };
	public static final int[] itemY = { 20, 20, 20, 180, 180, 180, 180 };
	public static cint[] chargePoints = { new cint(2), new cint(4),
			new cint(6), new cint(10), new cint(30),
			new cint(50), new cint(100) };
	public static cint[] chargeGolds = { new cint(1000), new cint(2500),
			new cint(4000), new cint(7200),
			new cint(25000), new cint(50000), new cint(120000) };

	public int goldX = 25;
	public int goldY = 15;
	public int goldbmgX = 0;
	public int goldbmgY = 45;
	public int rmbX = 0;
	public int rmbY = 115;
	public final int discountX = -2;
	public final int discountY = 82;

	/**
	 * index must be a slot ShopPayView has loaded (0 to 2); a null bitmap would make getWidth
	 * throw here.
	 */
	public ShopPayViewItem(final ShopActivity context, final int index) {
		this.context = context;
		this.index = index;

		payButton = new GameImageButton("image/icon_bg_blue.png",
				"image/icon_bg_blue_press.png", null, itemX[index],
				itemY[index], new GameImageButton.CallBack() {
					@Override
					public void onClick() {
						GameApplication.getInstance().order(index, context);
					}
				});
		gold = ShopPayView.mgolds[index];
		goldbmg = ShopPayView.mgoldbmgs[index];
		rmb = ShopPayView.mrmbs[index];
		discount = ShopPayView.mdiscounts[index];
		// Centring is computed in getNewX units, then turned back with getOldX so it can be added
		// to itemX. A 144-wide button and a 100-wide bitmap give an offset of 22 before
		// conversion.
		goldX = Util.getOldX((payButtonWidth - gold.getWidth()) / 2);
		goldbmgX = Util.getOldX((payButtonWidth - goldbmg.getWidth()) / 2);
		rmbX = Util.getOldX((payButtonWidth - rmb.getWidth()) / 2);
	}


	public boolean event(int x, int y, boolean ispress) {
		return payButton.event(x, y, ispress);
	}

	public void paint(PDCanvas pdCanvas, Paint paint) {
		// Button first, so the gold images and badge are drawn over its background.
		payButton.paint(pdCanvas, paint);
		pdCanvas.drawBitmap(gold, itemX[index] + goldX, itemY[index] + goldY,
				paint);
		pdCanvas.drawBitmap(goldbmg, itemX[index] + goldbmgX, itemY[index]
				+ goldbmgY, paint);
		if (discount != null) {
			pdCanvas.drawBitmap(discount, itemX[index] + discountX, itemY[index]
					+ discountY, paint);
		}
	}

}
