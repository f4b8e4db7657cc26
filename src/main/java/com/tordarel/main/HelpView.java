/*
 * Draws the help screen's fixed frame and sends touches to its single back button, whose callback
 * finishes the owning HelpActivity. onTouchEvent gives each non-move touch to the button and asks
 * for a redraw. onDraw paints the layers back to front, so each later layer covers the earlier
 * ones.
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

/**
 * The frame under the help text: background, top bar, title, a panel and the back button.
 */
public class HelpView extends View {
	HelpActivity context;
	Bitmap helpbmg;
	Bitmap topBmg;
	GameImageButton backButton;

	public HelpView(HelpActivity context) {
		super(context);
		this.context = context;
		helpbmg = PDBitmap.getInstance().GetSiteBmp("image/bg_brown.jpg");
		topBmg = PDBitmap.getInstance().GetSiteBmp("image/bg_topbar.png");
		backButton = new GameImageButton("image/btn_back.png",
				"image/btn_back_press.png", null, 35, 10, new GameImageButton.CallBack() {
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
		// Moves are skipped. A DOWN is passed to the button as a press and any other action as a
		// release.
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			backButton.event(x, y, event.getAction() == MotionEvent.ACTION_DOWN);
		}
		postInvalidate();
		// Returning true keeps the view receiving the rest of the gesture, so the release that
		// follows a DOWN still reaches the button.
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		PDCanvas pdCanvas = new PDCanvas(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setColor(0xffde9c06);
		paint.setTextSize(32);
		// The background goes first, then the top bar, the title and the panel over it.
		pdCanvas.drawBitmap(helpbmg, 0f, 0f, paint);
		pdCanvas.drawBitmap(topBmg, 0f, 0f, paint);
		pdCanvas.drawText("Help", 365, 55, paint);
		// a light panel, so that the help text above it reads
		paint.setColor(0xfffff3e0);
		pdCanvas.drawRect(70, 130, 730, 420, paint);
		// The button is painted after the panel, so the panel never covers it.
		backButton.paint(pdCanvas, paint);
	}
}
