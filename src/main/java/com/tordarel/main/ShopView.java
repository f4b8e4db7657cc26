/*
 * Draws the shop's fixed frame: background, title bar, the balance for the current tab, the back
 * and activity buttons, and the tab buttons. Touches are offered to the activity button, the back
 * button and then the tabs, and the first claim wins. The balance and first-pay badge are read
 * again from UserDao on every draw, so a trade shows after the next redraw.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.tordarel.data.UserDao;
import com.tordarel.util.GameImageButton;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

public class ShopView extends View {
	ShopActivity context;

	GameImageButton backButton;
	GameImageButton activityButton;
	Bitmap shopbmg;
	Bitmap titleBmg;
	Bitmap lineShopBmg;
	Bitmap topBmg;//顶部标题背景
	Bitmap shouchonBmg;
	ShopRadioButton shopRadioButton;

	public ShopView(ShopActivity context) {
		super(context);
		this.context = context;
		shopbmg = PDBitmap.getInstance().GetSiteBmp(
				"image/bg_brown.jpg");
		titleBmg = PDBitmap.getInstance().GetSiteBmp(
				"image/title_mall.png");
		topBmg = PDBitmap.getInstance().GetSiteBmp(
				"image/bg_topbar.png");//顶部标题背景
		lineShopBmg = PDBitmap.getInstance().GetSiteBmp(
				"image/line_shop.png");
		shouchonBmg = PDBitmap.getInstance().GetSiteBmp("image/shouchon.png");
		backButton = new GameImageButton("image/btn_back.png",
				"image/btn_back_press.png", null, 35, 10,
				new GameImageButton.CallBack() {
					@Override
					public void onClick() {
						// Closes the shop screen.
						context.finish();
					}
				});
		activityButton = new GameImageButton("image/btn_activity.png",
				"image/btn_activity_press.png", null, 700, 10,
				new GameImageButton.CallBack() {
					@Override
					public void onClick() {
						context.toActivityActivity();
					}
				});
		shopRadioButton = new ShopRadioButton(context);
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
			// Stops at the first button that claims the touch, so overlapping buttons favour
			// activity, then back, then the tabs.
			if (activityButton.event(downX, downY, ispress)) {
				postInvalidate();
				return true;
			}
			if (backButton.event(downX, downY, ispress)) {
				postInvalidate();
				return true;
			}
			if (shopRadioButton.event(downX, downY, ispress)) {
				postInvalidate();
				return true;
			}
		}
		postInvalidate();
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		PDCanvas pdcanvas = new PDCanvas(canvas);
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);// 设置字体
		paint.setColor(0xffde9c06);// 字体颜色
		paint.setTextSize(20);// 字体大小
		// Order sets the layering: the background and top bar go first, and the buttons are
		// painted over them.
		pdcanvas.drawBitmap(shopbmg, 0,0, paint);
		pdcanvas.drawBitmap(topBmg, 0,0, paint);
		pdcanvas.drawBitmap(titleBmg, 375, 20, paint);
		pdcanvas.drawBitmap(lineShopBmg, 20, 146, paint);
		//显示拥有的金币或钻石数量
		if (shopRadioButton.index==0) {
			//显示Gold
			pdcanvas.drawText(
					"Gold:" + new UserDao().getGold().get(),
					30, 120, paint);
		}else{
			// Any tab other than 0 shows the diamond balance, matching the exchange list.
			pdcanvas.drawText(
					"Diamond:" + new UserDao().getDiamond().get(),
					30, 120, paint);
		}
		activityButton.paint(pdcanvas, paint);
		backButton.paint(pdcanvas, paint);
		shopRadioButton.paint(pdcanvas, paint);
		// The first-pay badge shows only while UserDao still reports a first payment and the
		// activity is showing list 0.
		if (new UserDao().isFirstPay()&&context.indexshow==0) {
			pdcanvas.drawBitmap(shouchonBmg, 570, 80, paint);
		}
	}
}
