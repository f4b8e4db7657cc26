/*
 * Draws one promotion row: the wrapped title, a body chosen by the bean id, a bottom separator and
 * a green button with a charge label over it. Touch events drive the button, whose callback asks
 * the owning ActivityActivity to open the shop.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.tordarel.util.GameImageButton;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

public class ActivityListItemView extends View {
	ActivityActivity context;
	ActivityBean activityBean;
	Bitmap scBmg;
	Bitmap activitylinebmg;
	Bitmap chargebmg;
	GameImageButton clickButton;
	public ActivityListItemView(ActivityActivity context, ActivityBean activityBean) {
		super(context);
		this.context = context;
		this.activityBean = activityBean;
		// Bitmaps come from the shared PDBitmap loader once per row, so onDraw only paints.
		scBmg = PDBitmap.getInstance().GetSiteBmp(
				"image/pic_activity_sc.png");
		activitylinebmg = PDBitmap.getInstance().GetSiteBmp(
				"image/line_shop.png");
		chargebmg = PDBitmap.getInstance().GetSiteBmp(
				"image/activity_charge.png");
		// The button sits at (580,90) in the row's design coordinates. The label bitmap drawn at
		// (578,89) lines up over it.
		clickButton = new GameImageButton(
				"image/btn_bg_green.png",
				"image/btn_bg_green_press.png", null,
				580, 90, new GameImageButton.CallBack() {
					@Override
					public void onClick() {
						context.toShopActivity();
					}
				});
	}
	@Override
	public void onDraw(Canvas canvas) {
		PDCanvas pdCanvas = new PDCanvas(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setColor(0xffb2d440);
		paint.setTextSize(14);
		pdCanvas.drawWrappedText(activityBean.title, 200, 0, paint, 30f, 600);
		paint.setColor(0xffffffff);
		paint.setTextSize(22);
		// Id 1 shows the picture, id 2 shows two fixed lines of text, and any other id gets only
		// the title, separator and button.
		if(activityBean.id == 1){
			pdCanvas.drawBitmap(scBmg, 40f, 4f, paint);
		}else if(activityBean.id == 2){
			pdCanvas.drawText("内容：以短信外的其他任何方式充值，都", 210, 80, paint);
			pdCanvas.drawText("会多赠送购买金币的20%。", 210, 115, paint);
		}
		// Drawn at y 166, just inside the 170-unit row height that the adapter sets.
		pdCanvas.drawBitmap(activitylinebmg, 0f, 166f, paint);
		clickButton.paint(pdCanvas, paint);
		paint.setTextSize(28);
		paint.setColor(0xff000000);
		paint.setFakeBoldText(true);
		// Painted after the button so the label image lies on top of the green background.
		pdCanvas.drawBitmap(chargebmg, 578f, 89f, paint);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		boolean b = false;
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				b = clickButton.event(x, y, true);
			} else {
				b = clickButton.event(x, y, false);
			}
			if (b) {
				postInvalidate();
				return true;
			}
		}
		postInvalidate();
		return true;
	}
}
