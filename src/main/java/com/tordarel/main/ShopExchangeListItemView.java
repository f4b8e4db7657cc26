/*
 * Draws one row of the diamond-for-gold exchange list and carries out the trade when its green
 * button is clicked. The constructor loads every bitmap once and wires the button's callback to
 * UserDao. onDraw picks the row icon from the bean's id, then draws the name, the diamond cost, a
 * divider and the button. onTouchEvent forwards non-move touches to the button and always asks for
 * a redraw.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tordarel.data.UserDao;
import com.tordarel.util.GameImageButton;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.cint;

public class ShopExchangeListItemView extends View {
	ShopActivity context;
	ExchangeBean exchangeBean;
	GameImageButton exchangeButton;
	Bitmap exchangebmg1;
	Bitmap exchangebmg2;
	Bitmap exchangebmg3;
	Bitmap exchangebmg4;
	Bitmap exchangelinebmg;
	Bitmap exchangebmg;
	
	public ShopExchangeListItemView(final ShopActivity context,
			final ExchangeBean exchangeBean) {
		super(context);
		this.context = context;
		this.exchangeBean=exchangeBean;
		exchangebmg1 = PDBitmap.getInstance().GetSiteBmp(
				"image/icon_calls.png");
		exchangebmg2 = PDBitmap.getInstance().GetSiteBmp(
				"image/icon_mini.png");
		exchangebmg3 = PDBitmap.getInstance().GetSiteBmp(
				"image/icon_pad4.png");
		exchangebmg4 = PDBitmap.getInstance().GetSiteBmp(
				"image/icon_iphone5s.png");
		exchangelinebmg = PDBitmap.getInstance().GetSiteBmp(
				"image/line_top.png");
		exchangebmg = PDBitmap.getInstance().GetSiteBmp(
				"image/words_exchange.png");
		
		// Reads both balances, then spends only when diamonds are at least the cost, so an exact
		// balance passes: 30 diamonds, cost 10, 100 gold and reward 500 leave 20 diamonds and 600
		// gold. A short balance leaves both values untouched and only shows the toast.
		exchangeButton = new GameImageButton("image/btn_bg_green.png",
				"image/btn_bg_green_press.png", null, 497, 18,
				new GameImageButton.CallBack() {
					@Override
					public void onClick() {
						int diamond = new UserDao().getDiamond().get();
						int gold=new UserDao().getGold().get();
						if(diamond>=exchangeBean.diamond.get()){
							new UserDao().setDiamond(new cint(
									diamond-exchangeBean.diamond.get()));
							new UserDao().setGold(new cint(
									exchangeBean.gold.get()+gold));
							Toast.makeText(getContext(), "Get "+exchangeBean.gold.get()+" Gold",
									Toast.LENGTH_SHORT).show();
						}else
						{
							Toast.makeText(context, "You don't have enough diamonds, first go to earn more diamonds!\\(^o^)/~",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void onDraw(Canvas canvas) {
		PDCanvas pdcanvas = new PDCanvas(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);// 设置字体
		paint.setColor(0xffffffff);// 字体颜色
		paint.setTextSize(20);// 字体大小
		// Ids below 5 share the calls icon, and 5, 6 and 7 each get their own; any id above 7
		// draws no icon but still gets its text.
		if (exchangeBean.id<5) {
			pdcanvas.drawBitmap(exchangebmg1, 20, 4, paint);
		}else if(exchangeBean.id==5){
			pdcanvas.drawBitmap(exchangebmg2, 20, 4, paint);
		}else if(exchangeBean.id==6){
			pdcanvas.drawBitmap(exchangebmg3, 20, 4, paint);
		}else if(exchangeBean.id==7){
			pdcanvas.drawBitmap(exchangebmg4, 20, 4, paint);
		}
		pdcanvas.drawText(exchangeBean.name,
				178, 48, paint);
		pdcanvas.drawText(
				"Diamonds:" + exchangeBean.diamond.get(),
				350, 48, paint);
		pdcanvas.drawBitmap(exchangelinebmg, 0, 87, paint);
		exchangeButton.paint(pdcanvas, paint);
		// Drawn after the button so the "exchange" word sits on top of the green background.
		pdcanvas.drawBitmap(exchangebmg, 532, 28, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 获取触屏位置
		int downX = (int) event.getX();
		int downY = (int) event.getY();
		// Move events never reach the button. ACTION_DOWN passes press=true, and every other
		// non-move action passes false.
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			boolean ispress = false;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ispress = true;
			}
			if (exchangeButton.event(downX, downY, ispress)) {
				postInvalidate();
				return true;
			}
		}
		// Returns true even when the button ignores the touch, so this view keeps getting the
		// later events of the gesture.
		postInvalidate();
		return true;
	}

}
