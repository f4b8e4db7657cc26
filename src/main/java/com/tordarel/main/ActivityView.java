/*
 * Paints the full-screen frame of the promotions screen: brown background, top bar, title, a
 * separator and a back button that finishes the activity. The list rows from ActivityActivity sit
 * over this view, and touches that reach it go to the back button.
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

public class ActivityView extends View {
	ActivityActivity context;
	Bitmap activitybmg;
	Bitmap titleBmg;
	Bitmap topBmg;
	Bitmap activitylinebmg;
	GameImageButton backButton;
	public ActivityView(ActivityActivity context) {
		super(context);
		this.context = context;
		// All four bitmaps load once here through the shared PDBitmap loader; onDraw only reuses
		// them.
		activitybmg = PDBitmap.getInstance().GetSiteBmp(
				"image/bg_brown.jpg");
		titleBmg = PDBitmap.getInstance().GetSiteBmp(
				"image/title_activity.png");
		topBmg = PDBitmap.getInstance().GetSiteBmp(
				"image/bg_topbar.png");
		activitylinebmg = PDBitmap.getInstance().GetSiteBmp(
				"image/line_shop.png");
		// The back button sits at (35,10) in design units. Its callback closes the owning
		// activity.
		backButton = new GameImageButton(
				"image/btn_back.png",
				"image/btn_back_press.png", null,
				35, 10, new GameImageButton.CallBack() {
					@Override
					public void onClick() {
						context.finish();
					}
				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		boolean b = false;
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				b = backButton.event(x, y, true);
			} else {
				b = backButton.event(x, y, false);
			}
			if (b) {
				postInvalidate();
				return true;
			}
		}
		postInvalidate();
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		PDCanvas pdCanvas = new PDCanvas(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setColor(0xffde9c06);
		paint.setTextSize(20);
		// Order sets the layering: background, then top bar and title over it. The separator at y
		// 117 sits just above the list's 120-unit top margin, and the button is painted last so
		// nothing covers it.
		pdCanvas.drawBitmap(activitybmg, 0f, 0f, paint);
		pdCanvas.drawBitmap(topBmg, 0f, 0f, paint);
		pdCanvas.drawBitmap(titleBmg, 375f, 20f, paint);
		pdCanvas.drawBitmap(activitylinebmg, 20f, 117f, paint);
		backButton.paint(pdCanvas, paint);
	}
}
