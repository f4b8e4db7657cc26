/*
 * Builds the main screen's bottom bar: a background strip plus five image buttons along y = 418,
 * each passing its click to the owning MainActivity. The clicks open the rank, shop or activity
 * screens, show the money-tree dialog, or toggle the settings panel. The host sends touches to
 * event and calls paint each frame.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.tordarel.util.GameImageButton;
import com.tordarel.util.GameImageButton.CallBack;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

public class MainbottomItems {
	MainActivity context;
	GameImageButton rankBtn,//排名
	shopBtn,//商店
	activityBtn,//活动
	treeBtn,//摇钱树
	settingBtn;//设置
	Bitmap bottomBmg;
	public MainbottomItems(final MainActivity context){
		this.context = context;
		bottomBmg = PDBitmap.getInstance().GetSiteBmp("image/bg_bottom.png");
		rankBtn = new GameImageButton("image/btn_top.png", "image/btn_top_press.png", null, 62, 418, new CallBack() {
			
			@Override
			public void onClick() {
				context.toRankActivity();
			}
		});
		
		shopBtn = new GameImageButton("image/btn_market.png", "image/btn_market_press.png", null, 215, 418, new CallBack() {
			
			@Override
			public void onClick() {
				context.toShopActivity();
			}
		});
		
		activityBtn = new GameImageButton("image/btn_activity2.png", "image/btn_activity2_press.png", null, 358, 418, new CallBack() {
			
			@Override
			public void onClick() {
				context.toActivityActivity();
			}
		});
		
		treeBtn = new GameImageButton("image/btn_tree.png", "image/btn_tree_press.png", null, 495, 418, new CallBack() {
			
			@Override
			public void onClick() {
				context.showMoneyTreeDialog();
			}
		});
		
		settingBtn = new GameImageButton("image/btn_setting.png", "image/btn_setting_press.png", null, 640, 418, new CallBack() {
			
			@Override
			public void onClick() {
				// The settings button toggles: it closes the panel if it is shown and opens it
				// otherwise.
				if(context.mainView.settingSelect.isDisplay){
					context.mainView.settingSelect.close();
				}else{
					context.mainView.settingSelect.disPlay();
				}
			}
		});
		
	}
	
	/**
	 * The short-circuit || tests the buttons left to right and stops at the first that handles the
	 * touch, so later buttons never see it; the result is false only when no button handles it.
	 */
	public boolean event(int x, int y, boolean isPress){
		return rankBtn.event(x, y, isPress) ||
				shopBtn.event(x, y, isPress) ||
				activityBtn.event(x, y, isPress) ||
				treeBtn.event(x, y, isPress) ||
				settingBtn.event(x, y, isPress);
	}
	
	public void paint(PDCanvas canvas, Paint paint){
		// Drawn before the buttons so they sit on top of the strip at the same y of 418.
		canvas.drawBitmap(bottomBmg, 0, 418, paint);
		rankBtn.paint(canvas, paint);
		shopBtn.paint(canvas, paint);
		activityBtn.paint(canvas, paint);
		treeBtn.paint(canvas, paint);
		settingBtn.paint(canvas, paint);
	}
	
}
