/*
 * One purchase tile, holding a pay button at a fixed slot plus gold, gold-label and optional
 * discount images taken from ShopPayView's arrays by index. Pressing the button opens
 * GameApplication's charge-type dialog with the tile's price and gold. On success the stored gold
 * balance grows by the grant, which is doubled on the first purchase. The gold display of the
 * hosting activity is then refreshed.
 */
package com.tordarel.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.tordarel.data.UserDao;
import com.tordarel.game.GameActivity;
import com.tordarel.util.GameImageButton;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.Util;
import com.tordarel.util.cint;

public class QuickChargeItem {
	/**
	 * Tile i is drawn at (itemX[i], itemY[i]), so index must be 0–5.
	 */
	public static final int[] itemX = new int[]{160,330,500,160,330,500};
	public static final int[] itemY = new int[]{190,190,190,190,190,190};
	public static final int payButtonWidth=Util.getNewX(144);
	public static final int PayButtonHeight = Util.getNewY(144);
	/**
	 * chargePoints and chargeGolds run in parallel: entry i is the price sent to the dialog and
	 * the gold granted. For example, index 1 costs 4 and grants 2500.
	 */
	public static cint[] chargePoints=new cint[]{
		new cint(2),new cint(4),new cint(6),
		new cint(10),new cint(30),new cint(50),
		new cint(100)
		};
	public static cint[] chargeGolds=new cint[]{
		new cint(1000),new cint(2500),new cint(4000),
		new cint(7200),new cint(25000),new cint(50000),
		new cint(120000)
		};	
    
	public int goldX=25;
	public int goldY=15;
	
	public int goldbmgX=0;
	public int goldbmgY=45;
	
	public int rmbX=0;
	public int rmbY=115;
	
	public final int discountX=-2;
	public final int discountY=82;
	Activity context;
	GameImageButton payButton;
	Bitmap gold;
	Bitmap goldbmg;
	Bitmap rmb;
	Bitmap discount;
	int index;	
	
	public QuickChargeItem(final Activity context,final int index){
		this.context=context;
		this.index=index;

		payButton=new GameImageButton("image/icon_bg_blue.png",
				"image/icon_bg_blue_press.png", null, itemX[index], itemY[index],new GameImageButton.CallBack(){

					@Override
					public void onClick() {	
						//充值购买
						GameApplication.getInstance().showChargeTypeDialog(context, 
								chargeGolds[index].get()+"Gold",
								chargePoints[index].get(),
								chargeGolds[index].get()+"",
								new ChargeCallBack() {		
									@Override
									public void onSuccess() {
										int gold = chargeGolds[index].get();
										UserDao goldDao = new UserDao();
										boolean firstPay = goldDao.isFirstPay();
										if(firstPay){
											// On the first purchase, index 0 grants 2000 instead
											// of 1000, and the first-pay flag is stored as the
											// string "false".
											gold = gold * 2;
											goldDao.setFirstPay(false+"");
										}
										cint addGold = goldDao.getGold();
										// The new stored total is the old balance plus the grant.
										goldDao.setGold(new cint(addGold.add(gold)));//set充值后的金币值
										// Only a GameActivity or MainActivity host gets a refresh.
										// The game screen is passed the added amount, while the
										// main screen's refresh takes no argument.
										if (context instanceof GameActivity) {
											GameActivity activity = (GameActivity) context;
											activity.gameSence.gameSlotInfo.refresh(gold);
										} else if (context instanceof MainActivity) {
											MainActivity activity = (MainActivity) context;
											activity.mainView.mainGold.refresh();
										}
										
									}
									
									@Override
									public void onFail() {
				
									}
									
									@Override
									public void onCancel() {
					
									}
								});
						
					}});
		gold=ShopPayView.mgolds[index];
		goldbmg=ShopPayView.mgoldbmgs[index];
		rmb=ShopPayView.mrmbs[index];
		discount=ShopPayView.mdiscounts[index];
		
		// Centres each image in the 144-wide button: half the leftover width, converted by
		// Util.getOldX into the units of the offsets added in paint.
		goldX=Util.getOldX((payButtonWidth-gold.getWidth())/2);
		goldbmgX=Util.getOldX((payButtonWidth-goldbmg.getWidth())/2);
		rmbX=Util.getOldX((payButtonWidth-rmb.getWidth())/2);
		
	}
	
	
	
	
	public boolean event(int x,int y,boolean isPress){
		return payButton.event(x, y, isPress);
	}
	
	public void paint(PDCanvas canvas,Paint paint){
		payButton.paint(canvas, paint);
		canvas.drawBitmap(gold,itemX[index]+goldX,itemY[index]+goldY, paint);
		canvas.drawBitmap(goldbmg,itemX[index]+goldbmgX, itemY[index]+goldbmgY, paint);
		// A null discount entry means the tile has no badge.
		if(discount!=null){
			canvas.drawBitmap(discount, itemX[index]+discountX, itemY[index]+discountY, paint);
		}
	}
	
}
