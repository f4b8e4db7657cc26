/*
 * Four image buttons act as one radio group that chooses which ranking list is shown. Each
 * button's callback stores its position, 0 to 3, in index and asks the owning RankActivity to
 * switch lists with that value. paint then draws a highlight behind the button that matches index.
 * index starts at 0, so the first button is highlighted before any tap.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.tordarel.util.GameImageButton;
import com.tordarel.util.GameImageButton.CallBack;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

public class RankRadioButton {

	RankActivity context;

	GameImageButton dayCharge;
	GameImageButton allCharge;
	GameImageButton dayEarn;
	GameImageButton allEarn;

	/**
	 * Selected tab, 0 to 3. RankView also reads it to choose its value column header.
	 */
	int index;

	Bitmap selectBmg;
	public RankRadioButton(final RankActivity context) {
		this.context = context;
		selectBmg=PDBitmap.getInstance().GetSiteBmp("image/btn_bg_press.png");
		// Normal and pressed images are the same file, so the highlight from paint is the only
		// sign of which tab is selected.
		dayCharge = new GameImageButton("image/words_top_recharge_today.png", "image/words_top_recharge_today.png", null, 115, 88,
				new CallBack() {
					public void onClick() {
						index=0;
						context.changeRankListShow(index);
					}
				});
		allCharge = new GameImageButton("image/words_top_recharge_all.png", "image/words_top_recharge_all.png", null, 263, 88,
				new CallBack() {
					public void onClick() {
						index=1;
						context.changeRankListShow(index);
					}
				});
		dayEarn = new GameImageButton("image/words_top_earn.png", "image/words_top_earn.png", null, 410, 88,
				new CallBack() {
					public void onClick() {
						index=2;
						context.changeRankListShow(index);
					}
				});
		allEarn = new GameImageButton("image/words_top_rich.png", "image/words_top_rich.png", null, 557, 88,
				new CallBack() {
					public void onClick() {
						index=3;
						context.changeRankListShow(index);
					}
				});
	}

	/**
	 * The OR stops at the first button that reports handling the event, so later buttons never see
	 * it; returns false only when none of the four claims it.
	 */
	public boolean event(int x, int y, boolean isDown) {
		return dayCharge.event(x, y, isDown) || allCharge.event(x, y, isDown) || dayEarn.event(x, y, isDown)
				|| allEarn.event(x, y, isDown);
	}

	public void paint(PDCanvas gc, Paint p) {
		// Each highlight x matches its button's x, and y 90 is 2 pixels below the buttons' y of
		// 88. An index outside 0 to 3 highlights the first button.
		switch (index) {
		case 0:
			gc.drawBitmap(selectBmg,115, 90, p);
			break;
		case 1:
			gc.drawBitmap(selectBmg,263, 90, p);
			break;
		case 2:
			gc.drawBitmap(selectBmg,410, 90, p);
			break;
		case 3:
			gc.drawBitmap(selectBmg,557, 90, p);
			break;
		default:
			gc.drawBitmap(selectBmg,115, 90, p);
			break;
		}
		// Buttons are painted after the highlight so they appear on top of it.
		dayCharge.paint(gc, p);
		allCharge.paint(gc, p);
		dayEarn.paint(gc, p);
		allEarn.paint(gc, p);
	}
}
