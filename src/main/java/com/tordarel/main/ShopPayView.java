/*
 * Shows the three gold-purchase tiles. A static block loads the tile bitmaps once into shared
 * arrays, which each ShopPayViewItem reads by its index. Touches go to the tiles in order, and the
 * first tile that claims one is logged through UmengStat. Drawing just asks each tile to paint
 * itself.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.UmengStat;

public class ShopPayView extends View {
	ShopActivity context;
	ShopPayViewItem[] shapPayViewItems = new ShopPayViewItem[3];
	/**
	 * Shared by every tile, and tile i reads slot i. The static block fills only slots 0 to 2.
	 */
	public static Bitmap[] mgolds = new Bitmap[7];
	public static Bitmap[] mgoldbmgs = new Bitmap[7];
	public static Bitmap[] mrmbs = new Bitmap[7];
	public static Bitmap[] mdiscounts = new Bitmap[7];
	static {
		for (int i = 0; i < 3; i++) {
			mgolds[i] = PDBitmap.getInstance().GetSiteBmp(
					"image/shopgolds_" + i + ".png");
			mgoldbmgs[i] = PDBitmap.getInstance().GetSiteBmp(
					"image/shopgoldbmgs_" + i + ".png");
			mrmbs[i] = PDBitmap.getInstance().GetSiteBmp(
					"image/shoprmbs_" + i + ".png");
			// Tile 0 has no discount badge; ShopPayViewItem.paint skips the null slot.
			if (i == 0) {
				mdiscounts[i] = null;
			} else {
				mdiscounts[i] = PDBitmap.getInstance().GetSiteBmp(
						"image/shopdiscounts_" + i + ".png");
			}
		}
	}
	
	public ShopPayView(ShopActivity context) {
		super(context);
		this.context = context;
		for (int i = 0; i < 3; i++) {
			shapPayViewItems[i] = new ShopPayViewItem(context, i);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 获取触屏位置
		int downX = (int) event.getX();
		int downY = (int) event.getY();
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			boolean ispress = false;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ispress = true;
			}
			// The first tile whose button claims the touch ends the loop and logs "chargeitem"+i,
			// for example chargeitem2. That path returns without calling postInvalidate.
			for (int i = 0; i < 3; i++) {
				if (shapPayViewItems[i].event(downX, downY, ispress)) {
					UmengStat.onEvent(context, "chargeitem", "chargeitem"+i);
					return true;
				}
			}
		}
		postInvalidate();
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);// 设置字体
		PDCanvas pdCanvas = new PDCanvas(canvas);
		paint.setColor(0xffde9c06);// 字体颜色
		paint.setTextSize(20);// 字体大小
		for (int i = 0; i < 3; i++) {
			shapPayViewItems[i].paint(pdCanvas, paint);
		}
	}

}
