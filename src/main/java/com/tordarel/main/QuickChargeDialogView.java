/*
 * Draws the content of a quick-charge offer dialog and turns touches into button presses. It draws
 * the pack background, the gold and diamond amounts for its status, a title bitmap chosen by
 * status, and close and buy buttons. Close clears GameApplication's isShowQuickChargeDialog flag
 * and dismisses the owning dialog. Buy places an order through GameApplication, with an order id
 * derived from status.
 */
package com.tordarel.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.tordarel.util.GameImageButton;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

public class QuickChargeDialogView extends View {
	
	GameImageButton closeButton;
	GameImageButton reciveButton;
	Activity context;
	Bitmap chargebackbmg;
	Bitmap resurrectionTittle;
	Bitmap mediumTittle;
	Bitmap magnateTittle;
	Bitmap beginnerTittle;
	Bitmap diamondTittle;
	Bitmap wealthTittle;
	Bitmap boostTittle;
	QuickChargeItem[] quickChargeItems=new QuickChargeItem[6];
	
	/**
	 * Status values run 0 to 6. Each one indexes awardGold and awardDiamond, which both hold seven
	 * entries, and selects one title bitmap in onDraw.
	 */
	public static final int STATUS_Resurrection = 0;
	public static final int STATUS_Medium = 1;
	public static final int STATUS_Magnate = 2;
	public static final int STATUS_Diamond = 3;
	public static final int STATUS_Beginner = 4;
	public static final int STATUS_Wealth = 5;
	public static final int STATUS_Boost = 6;

//         游戏复活  中等充值  超级富豪  至尊钻石  新手充值   财神到    免费币
	public static int[] awardGold={1000,2500,7200,0,1000,3000,1000};
	public static int[] awardDiamond={5,0,0,10,5,10,5};
	/**
	 * Position of the background only: the text, buttons and titles use fixed coordinates that do
	 * not follow posX/posY.
	 */
	public static int posX=100;
	public static int posY=50;
	int status;
	
	public QuickChargeDialogView(Activity context,final QuickChargeDialog quickChargeDialog,int status) {
		super(context);
		this.context=context;
		this.status=status;
		
		chargebackbmg=PDBitmap.getInstance().GetSiteBmp("image/PackBG.png");
		resurrectionTittle=PDBitmap.getInstance().GetSiteBmp("image/ResurrectionTittle.png");
		mediumTittle=PDBitmap.getInstance().GetSiteBmp("image/MediumTittle.png");
		magnateTittle=PDBitmap.getInstance().GetSiteBmp("image/MagnateTittle.png");
		diamondTittle=PDBitmap.getInstance().GetSiteBmp("image/DiamondTittle.png");
		beginnerTittle=PDBitmap.getInstance().GetSiteBmp("image/BeginnerTittle.png");
		wealthTittle=PDBitmap.getInstance().GetSiteBmp("image/WealthTittle.png");
		boostTittle=PDBitmap.getInstance().GetSiteBmp("image/BoostTittle.png");
		closeButton=new GameImageButton("image/PackClose.png",
				"image/PackClose.png", null, 500, 120, new GameImageButton.CallBack()
				{
					@Override
					public void onClick()
					{            
						GameApplication.getInstance().isShowQuickChargeDialog=false;
						quickChargeDialog.dismiss();
					}
				});
				
		        reciveButton=new GameImageButton("image/PackButton.png",
        		"image/PackButton.png", null, 260, 320, new GameImageButton.CallBack() 
            	{  	
                	@Override
                	public void onClick()
                	{   
                    	//充值购买
                		GameApplication gaApplication = GameApplication.getInstance();
		                // The order id is status + 4, so STATUS_Resurrection (0) orders 4 and
		                // STATUS_Boost (6) orders 10.
		                gaApplication.order(QuickChargeDialogView.this.status+4, context);
                	}
            	});
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		PDCanvas pdcanvas=new PDCanvas(canvas);
		pdcanvas.drawBitmap(chargebackbmg, posX, posY, paint);
		closeButton.paint(pdcanvas, null);
		paint.setTextSize(30);
		paint.setColor(Color.RED);
		paint.setTypeface(Typeface.MONOSPACE);
		// With status 2 this draws "X 7200" and then "X 0". A status outside 0–6 throws
		// ArrayIndexOutOfBoundsException here.
		pdcanvas.drawText("X "+String.valueOf(awardGold[status]), 360, 230, paint);
		pdcanvas.drawText("X "+String.valueOf(awardDiamond[status]), 380, 300, paint);
		reciveButton.paint(pdcanvas, null);	
		// The title is drawn after the buttons, so it covers them where they overlap.
		if(status==0){
			pdcanvas.drawBitmap(resurrectionTittle, 240, 120, paint);
		}else if(status==1){
			pdcanvas.drawBitmap(mediumTittle, 240, 120, paint);
		}else if(status==2){
			pdcanvas.drawBitmap(magnateTittle, 240, 120, paint);
		}else if(status==4){
			pdcanvas.drawBitmap(beginnerTittle, 240, 120, paint);
		}else if(status==3){
			pdcanvas.drawBitmap(diamondTittle, 240, 120, paint);	
		}else if(status==5){
			pdcanvas.drawBitmap(wealthTittle, 240, 120, paint);	
		}else if(status==6){
			pdcanvas.drawBitmap(boostTittle, 240, 120, paint);	
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{       
		int x = (int) event.getX();
		int y = (int) event.getY();

		// Moves are ignored. ACTION_DOWN is passed as a press, and every other action, such as UP,
		// is passed as a release.
		if (event.getAction() != MotionEvent.ACTION_MOVE)
		{
			boolean isPress = event.getAction() == MotionEvent.ACTION_DOWN;
			
			// Close is tested first, and a hit returns before the buy button sees the event.
			if(closeButton.event(x, y, isPress))
			{
				postInvalidate();
				return true;
			}
			if(reciveButton.event(x, y, isPress)){
				postInvalidate();
				return true;
			}
		}
		// Every touch is consumed and triggers a redraw, whether or not a button was hit.
		postInvalidate();
		return true;
	}

}
