/*
 * Draws an image button in one of three modes and turns touch input into clicks: a press inside
 * rectSrc sets MODE_PRESS, and a release inside while pressed restores MODE_NORMAL and calls the
 * CallBack. Bitmaps are loaded through PDBitmap, by resource id or by name, and clear recycles
 * them and disables the button. rectSrc is the hit area in coordinates mapped through Util.getNewX
 * and getNewY, while paint draws at the unmapped position.
 */
package com.tordarel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

public class GameImageButton {
	
	private Context context = null;
	
	private int iPosX;
	private int iPosY;
	public Rect rectSrc;
	
	public static final int MODE_NORMAL	 = 0;
	public static final int MODE_PRESS	 = 1;
	public static final int MODE_INVALID = 2;
	private int mode = MODE_NORMAL;
	
	private Bitmap mBitBtNormal 	= null;
	private Bitmap mBitBtPress 		= null;
	private Bitmap mBitBtInvalid 	= null;
	private CallBack callBack;
	
	public interface CallBack{
		public void onClick();
	}
	
	public GameImageButton(Context context, int imgNormal,int imgPress ,int imgInvalid,int x, int y,CallBack callBack){
		this.context = context;
		mBitBtNormal = PDBitmap.getInstance().readBitMap(context, imgNormal);
		// A press image id of 0 reuses the normal bitmap; an invalid image id of 0 leaves
		// mBitBtInvalid null.
		if (imgPress != 0)
			mBitBtPress = PDBitmap.getInstance().readBitMap(context, imgPress);
		else
			mBitBtPress = mBitBtNormal;
		
		if (imgInvalid != 0)
			mBitBtInvalid = PDBitmap.getInstance().readBitMap(context, imgInvalid);
		else
			mBitBtInvalid = null;
		
		this.callBack= callBack;
		iPosX		 = x;
		iPosY		 = y;
		
		int iNewX    = Util.getNewX(x);
		int iNewY    = Util.getNewY(y);
		int iWidth   = mBitBtNormal.getWidth();
     	int iHeight  = mBitBtNormal.getHeight();
     	
     	rectSrc      = new Rect();
     	// The hit area takes its size from the normal bitmap and is placed at the mapped position.
     	rectSrc.set(iNewX, iNewY, iNewX + iWidth, iNewY + iHeight);
	}
	
	public GameImageButton(String imgNormal,String imgPress ,String imgInvalid,int x, int y,CallBack callBack){
		mBitBtNormal = PDBitmap.getInstance().GetSiteBmp(imgNormal);
		if (imgPress != null)
			mBitBtPress = PDBitmap.getInstance().GetSiteBmp(imgPress);
		else
			mBitBtPress = mBitBtNormal;
		
		if (imgInvalid != null)
			mBitBtInvalid = PDBitmap.getInstance().GetSiteBmp(imgInvalid);
		else
			mBitBtInvalid = null;
		
		this.callBack= callBack;
		iPosX		 = x;
		iPosY		 = y;
		
		int iNewX    = Util.getNewX(x);
		int iNewY    = Util.getNewY(y);
		int iWidth   = mBitBtNormal.getWidth();
     	int iHeight  = mBitBtNormal.getHeight();
     	
     	rectSrc      = new Rect();
     	rectSrc.set(iNewX, iNewY, iNewX + iWidth, iNewY + iHeight);
	}
	
	public void setPostion(int x, int y){
		
		int iNewX = Util.getNewX(x);
		int iNewY = Util.getNewY(y);

		iPosX     = x;
		iPosY     = y;
		
		// Keeps the existing width and height and only moves the hit area.
		rectSrc.set(iNewX, iNewY, iNewX+rectSrc.width(), iNewY+rectSrc.height());
	}
	
	public void paint(PDCanvas pdCanvas, Paint paint){
		
		Bitmap bitmap = null;
		// Unknown mode values draw the normal image.
		switch(mode){
		case MODE_NORMAL:
			bitmap = mBitBtNormal;
			break;
		case MODE_PRESS:
			bitmap = mBitBtPress;
			break;
		case MODE_INVALID:
			bitmap = mBitBtInvalid;
			break;
		default:
			bitmap = mBitBtNormal;
			break;
		}
		
		pdCanvas.drawBitmap(bitmap, iPosX, iPosY, paint);
	}
	public void setInvalid(boolean invalid){
		if(invalid)
		mode = MODE_INVALID;
		else
			mode = MODE_NORMAL;
	}
	
	public int getMode(){
		return mode;
	}
	

	public  void setMode(int mode){
		this.mode = mode;
	}
	
	public boolean event(int x, int y, boolean isPress){
		
		// A disabled button consumes no events and keeps its mode until setInvalid(false) or
		// setMode changes it.
		if (mode == MODE_INVALID)
		{
			return false;
		}
		
		if(isPress){
			if(rectSrc.contains(x,y)){
				mode = MODE_PRESS;
				return true;
			}
		}else{
			if(mode == MODE_PRESS && rectSrc.contains(x,y)){
				mode = MODE_NORMAL;
				callBack.onClick();
				return true;
			}
			// Any other release, including one outside the rect after pressing inside, cancels the
			// press without a click.
			mode    = MODE_NORMAL;
		}
		
		return false;
	}
	
	/**
	 * Sets MODE_INVALID first, so events are ignored once the bitmaps are released.
	 */
	public void clear(){
		setInvalid(true);
		PDBitmap.getInstance().recycledBitmap(mBitBtNormal);
		mBitBtNormal = null;
		PDBitmap.getInstance().recycledBitmap(mBitBtPress);
		mBitBtPress = null;
		PDBitmap.getInstance().recycledBitmap(mBitBtInvalid);
		mBitBtInvalid = null;
	}
	
}
