/*
 * Money-tree dialog content: a panel showing the tree level, coin count and fixed text, plus a
 * tree image that a background thread rocks when the shake button is pressed. The constructor
 * starts that thread. The thread and onDraw share matrix under its lock, and the thread is driven
 * by isRunYao and isRun. Close and upgrade both dismiss the owning MoneyTreeDialog.
 */
package com.tordarel.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.tordarel.util.GameImageButton;
import com.tordarel.util.Logg;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.Util;
import com.tordarel.util.cint;

public class VipMoneyTreeView extends View {

	Context context; 
	MoneyTreeDialog moneyTreeDialog;
	cint treelv; //摇钱树等级
	cint gold; //摇钱树产币数量
	Bitmap treebackbmg;
	Bitmap goldbmg;
	Bitmap outputBmg;
	Bitmap timeBmg;
	Bitmap treebmg;
	GameImageButton closeButton;
	GameImageButton yao1yao;
	GameImageButton upgrade;
	
	/**
	 * Tree transform, written by the animation thread and read by onDraw, both inside
	 * synchronized(matrix). At rest it only places the tree at (280,70) in scaled units.
	 */
	Matrix matrix;
	/**
	 * isRunYao is true while a shake is in progress. isRun keeps the animation thread alive; it is
	 * cleared when the view leaves its dialog's window, however the dialog is dismissed.
	 */
	volatile boolean isRunYao;
	/**
	 * Horizontal skew factor, stepped by 0.01 between -0.1 and 0.1. Only the animation thread
	 * changes it.
	 */
	float rate=0f;
	volatile boolean isRun;
	boolean islr=false; //左右摇摆
	int middlePostionNums=0; //摇摆中点次数
	
	public VipMoneyTreeView(Context context,final MoneyTreeDialog moneyTreeDialog){
		super(context);
		this.context=context;
		this.moneyTreeDialog=moneyTreeDialog;
		
		treelv=new cint(5);//摇钱树等级
		// The shown values are fixed: level 5 and 999999999 coins.
		gold=new cint(999999999);
		
		treebackbmg=PDBitmap.getInstance().GetSiteBmp("image/bg_moneytree.png");
		goldbmg=PDBitmap.getInstance().GetSiteBmp("image/icon_coin.png");
		outputBmg=PDBitmap.getInstance().GetSiteBmp("image/bg_output.png");
		timeBmg=PDBitmap.getInstance().GetSiteBmp("image/bg_time.png");
		treebmg=PDBitmap.getInstance().GetSiteBmp("image/tree.png");
		closeButton=new GameImageButton("image/dialog_close.png",
		"image/dialog_close.png", null,720, 17, new GameImageButton.CallBack()
		{
		
			public void onClick()
			{              
				isRun=false;
				moneyTreeDialog.dismiss();
			}
		});
		yao1yao=new GameImageButton("image/btn_yao1yao.png",
		"image/btn_yao1yao_press.png", "image/btn_yao1yao_no.png",290, 355, new GameImageButton.CallBack()
		{ 
			public void onClick()
			{   
				if(!isRunYao){//判断还没在摇
					//摇一摇按钮，转动摇钱树
					isRunYao=true;
				}
			}
		});
		upgrade=new GameImageButton("image/btn_upgrade_tree.png",
		"image/btn_upgrade_tree_press.png", null,615, 355, new GameImageButton.CallBack()
		{
		
			public void onClick()
			{
				//vip升级按钮
				moneyTreeDialog.dismiss();
			}
		});
		
		matrix=new Matrix();
		matrix.postTranslate(Util.getNewX(280), Util.getNewY(70));
		//摇钱树摇摆动画线程
		isRun=true;
		// Started from the constructor, before the view is attached. It ends once isRun is false,
		// which the close button and onDetachedFromWindow both set.
		treeThread m=new treeThread();
		m.start();	
	}
	
	class treeThread extends Thread{
		
		public treeThread() {
	
		}	
		public void run(){
			while(isRun){	
				yao1yao();
			}
			
			Logg.i("slot","Thread====RUN OVER");
		}
		
		public void yao1yao(){
			// One shake: each pass rebuilds the matrix, steps rate, requests a redraw and sleeps
			// 10 ms, until the stop condition below clears isRunYao.
			while(isRunYao)
			{
				synchronized (matrix) {
				// Skews by rate around the image point (248,292), then adds the (280,70)
				// placement. The two 180° rotations cancel each other.
				matrix.reset();			
				matrix.postTranslate(Util.getNewX(-248), Util.getNewY(-292));
				matrix.postRotate(180);
				matrix.postSkew(rate,0);
				matrix.postRotate(-180);
				matrix.postTranslate(Util.getNewX(248), Util.getNewY(292));
		    	matrix.postTranslate(Util.getNewX(280), Util.getNewY(70));
				}
		    	
		    	
	    		if(islr){
	    			rate=rate-0.01f;	
	    		}else{
	    			rate=rate+0.01f;
	    		}
	    		
	    		// Rounding to two decimals lets the exact tests against ±0.1 and 0 hold despite
	    		// float drift; 0.09 + 0.01 comes out as exactly 0.1f.
	    		rate=(float) (Math.round(rate*100))/100;
	    		// From 0 the rate climbs to 0.1, falls to -0.1, then climbs again, so each full
	    		// swing passes 0 twice.
	    		if(rate==-0.1f)
	    			islr=false;  		
	    		if(rate==0.1f )
	    			islr=true;
	    		
	    		postInvalidate();
	    		
		       if(rate==0){
		    			middlePostionNums++;
		    			Logg.i("slot","middlePostionNums===="+middlePostionNums);
		    			// Eight passes through 0 is four full swings, about 160 steps of at least
		    			// 10 ms each. rate, islr and the counter are reset so the next press
		    			// starts from zero.
		    			if(middlePostionNums==8){
				    			isRunYao=false;			    			
				    			rate=0;
				    			islr=false;
				    			middlePostionNums=0;	
		    			}
		    		} 
		    	 try {
					Thread.sleep(10);
				} catch (InterruptedException e) {				
					e.printStackTrace();
				}	 
	      }	
		}
	}
	@Override
	protected void onDetachedFromWindow() {
		// Stops the animation thread however the dialog goes away. A shake already running
		// finishes before the thread exits.
		super.onDetachedFromWindow();
		isRun=false;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);
		PDCanvas pdcanvas=new PDCanvas(canvas);
		pdcanvas.drawBitmap(treebackbmg, 50, 22, paint);
		pdcanvas.drawBitmap(goldbmg, 165, 67, paint);
		pdcanvas.drawBitmap(outputBmg, 85, 115, paint);
		pdcanvas.drawBitmap(timeBmg, 617, 70, paint);
		closeButton.paint(pdcanvas, paint);
		yao1yao.paint(pdcanvas, paint);
		upgrade.paint(pdcanvas, paint);
		// Takes the same lock as the animation thread, so a half-built matrix is never drawn.
		synchronized (matrix) {
			pdcanvas.canvas.drawBitmap(treebmg, matrix, paint);
		}
		
		paint.setColor(0xFFF3EE00);
		paint.setTextSize(20);
		pdcanvas.drawText("VIP"+treelv.get(), 90, 90, paint);
		paint.setTextSize(16);
		pdcanvas.drawText("产币倒计时:", 520, 87, paint);		
		// The countdown and output-rate strings are fixed text and follow no timer.
		pdcanvas.drawText("10:10", 637, 87, paint);
		pdcanvas.drawText("产出效率:"+20+"/"+10+"分钟", 94, 137, paint);
		
		paint.setColor(0xFFF0FFF0);
		paint.setTextSize(20);
		pdcanvas.drawText(gold.get()+"", 205, 90, paint);
		
		paint.setTextSize(16);
		pdcanvas.drawText("产出效率跟随树的等级提升而增多", 90, 300, paint);
		pdcanvas.drawText("升级树的等级能加快生产", 90, 325, paint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int x=(int) event.getX();
		int y=(int) event.getY();
		// Buttons are tried in the order close, shake, upgrade, and the first hit ends handling.
		// Every touch is consumed.
		if(event.getAction()!=MotionEvent.ACTION_MOVE){
			boolean isPress=event.getAction()==MotionEvent.ACTION_DOWN;
			if(closeButton.event(x, y, isPress))
			{
				postInvalidate();
			return true;
			}
			if(yao1yao.event(x, y, isPress)){
				postInvalidate();
			return true;
			}
			if(upgrade.event(x, y, isPress)){
				postInvalidate();
			return true;
			}
		}
		postInvalidate();
		return true;
	}

}
