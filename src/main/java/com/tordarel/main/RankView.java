/*
 * Full-screen ranking screen drawn by hand on a canvas: background, top bar, title, the player's
 * rank bar, the list frame and column titles, plus back, charge and tab buttons. Touches go to the
 * charge button, then back, then the tabs; back finishes the activity and charge asks it to open
 * the shop. The value column's title follows the tab index held by rankRadioButton.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.tordarel.util.GameImageButton;
import com.tordarel.util.GameImageButton.CallBack;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

public class RankView extends View {

	RankActivity context;

	Bitmap rankBmg,titleBmg,topBmg,mineBmg,listbackBmg;
	GameImageButton backButton;
	GameImageButton chargeButton;

	RankRadioButton rankRadioButton;
	public RankView(RankActivity context) {
		super(context);
		this.context = context;
		rankBmg=PDBitmap.getInstance().GetSiteBmp("image/bg_brown.jpg");
		titleBmg=PDBitmap.getInstance().GetSiteBmp("image/title_top.png");
		topBmg=PDBitmap.getInstance().GetSiteBmp("image/bg_topbar.png");
		mineBmg=PDBitmap.getInstance().GetSiteBmp("image/bg_top_mine.png");
		listbackBmg=PDBitmap.getInstance().GetSiteBmp("image/box_brown.png");
		backButton=new GameImageButton("image/btn_back.png", "image/btn_back_press.png", null, 35, 10, new CallBack() {
			@Override
			public void onClick() {
				context.finish();
			}
		});
		chargeButton=new GameImageButton("image/btn_charge_normal.png", "image/btn_charge_press.png", null, 700, 10, new CallBack() {
			@Override
			public void onClick() {
				context.toShopActivity();
			}
		});
		rankRadioButton=new RankRadioButton(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Move events never reach the buttons; every other action is passed on, with isDown true
		// only for ACTION_DOWN, so up and cancel both count as a release.
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			boolean isDown = event.getAction() == MotionEvent.ACTION_DOWN;
			if (chargeButton.event(x, y, isDown)) {
				postInvalidate();
				return true;
			}
			if (backButton.event(x, y, isDown)) {
				postInvalidate();
				return true;
			}
			if (rankRadioButton.event(x, y, isDown)) {
				postInvalidate();
				return true;
			}
		}
		// Every touch is consumed and triggers a redraw, even one that hits no button; returning
		// true for a down event keeps the rest of that gesture coming to this view.
		postInvalidate();
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		PDCanvas gc=new PDCanvas(canvas);
		Paint p=new Paint();
		p.setAntiAlias(true);
		p.setTypeface(Typeface.MONOSPACE);
		p.setColor(0xffde9c06);
		p.setTextSize(20);
		// Drawing runs back to front: background and bars first, text next, buttons last so they
		// sit on top.
		gc.drawBitmap(rankBmg, 0, 0, p);

		gc.drawBitmap(topBmg, 0, 0, p);
		gc.drawBitmap(titleBmg, 360, 20, p);
		gc.drawBitmap(mineBmg, 50, 135, p);
		gc.drawBitmap(listbackBmg, 50, 175, p);
		// The player's rank line is a fixed string, not read from any data.
		gc.drawText("My Rank：Unlisted", 123, 162, p);
		gc.drawText("Ranking", 120, 215, p);
		gc.drawText("Nickname", 280, 215, p);
		// Tabs 0 and 1 are the purchase lists and get an amount header; any other index gets a
		// gold header placed 35 pixels further right.
		if (rankRadioButton.index==0 || rankRadioButton.index==1) {
			gc.drawText("Amount Purchased", 440, 215, p);
		}else {
			gc.drawText("Gold", 475, 215, p);
		}
		chargeButton.paint(gc, p);
		backButton.paint(gc, p);
		rankRadioButton.paint(gc, p);

	}
}
