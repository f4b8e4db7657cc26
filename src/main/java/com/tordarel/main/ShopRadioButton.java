/*
 * Holds the two shop tabs, buy gold and exchange, as image buttons. A click records the tab in
 * index and tells ShopActivity.changeListShow to switch lists. ShopView reads index to choose
 * which balance to show.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.tordarel.util.GameImageButton;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

public class ShopRadioButton {
	ShopActivity context;
	Bitmap selectBmg;
	int index = 0;
	GameImageButton goldBuy;
	GameImageButton callExchange;

	public ShopRadioButton(ShopActivity context) {
		this.context = context;
		selectBmg = PDBitmap.getInstance().GetSiteBmp("image/btn_bg_press.png");
		goldBuy = new GameImageButton("image/btn_buycoins.png",
				"image/btn_buycoins.png", null, 225, 88,
				new GameImageButton.CallBack() {

					@Override
					public void onClick() {
						index=0;
						context.changeListShow(0);
					}
				});
		callExchange = new GameImageButton("image/btn_conversioncharges.png",
				"image/btn_conversioncharges.png", null, 405, 88,
				new GameImageButton.CallBack() {

					@Override
					public void onClick() {
						index=1;
						context.changeListShow(1);
					}
				});
	}

	/**
	 * The || short-circuits, so callExchange never sees a touch that goldBuy has claimed.
	 */
	public boolean event(int x, int y, boolean ispress) {
		return goldBuy.event(x, y, ispress) || callExchange.event(x, y, ispress);
	}

	public void paint(PDCanvas canvas, Paint paint) {
		// The highlight is drawn under the selected tab's button; any index other than 1 falls
		// back to the buy-gold position.
		switch (index) {
		case 0:
			canvas.drawBitmap(selectBmg, 225, 90, paint);
			break;
		case 1:
			canvas.drawBitmap(selectBmg, 405, 90, paint);
			break;
		default:
			canvas.drawBitmap(selectBmg, 225, 90, paint);
			break;
		}
		goldBuy.paint(canvas, paint);
		callExchange.paint(canvas, paint);
	}
}
