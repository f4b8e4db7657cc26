/*
 * Draws an integer digit by digit from one asset strip holding the glyphs 0 to 9 side by side,
 * each mWidth pixels wide, so digit d is cut from d*mWidth. Destination boxes are width by height
 * design units, and PDCanvas scales them. A minus sign is skipped but still takes up a slot.
 */
package com.tordarel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

public class PDNumber {
	Context context;
	public int width;
	public int height;
	public int mWidth;
	public int mHeight;
	Rect rectDst;
	Rect rectSrc;
	Bitmap numbmg; 
	/**
	 * Loads the strip through the PDBitmap singleton, so its Init must have run first. mWidth and
	 * mHeight are the per-glyph size in pixels after conversion.
	 */
	public PDNumber(Context context, String fileName, int width, int height){
		this.context = context;
		numbmg = PDBitmap.getInstance().GetSiteBmp(fileName);
		this.width = width;
		this.height = height;
		mWidth = Util.getNewX(width);
		mHeight = Util.getNewY(height);
		rectSrc = new Rect();
		rectDst = new Rect();
	}

	
	public void paintNumRight(int num, int x, int y, PDCanvas pdCanvas, Paint paint){	
		String strNum = String.valueOf(num);
		int iNumLength = strNum.length();
		
		int sLeft;
		int dLeft;
		int iTmpNum;
		for(int i=0;i<iNumLength;i++){
			iTmpNum=strNum.charAt(i)-'0';
			if(iTmpNum<0||iTmpNum>9)continue;
			sLeft = iTmpNum*mWidth;
			rectSrc.set(sLeft, 0, sLeft+mWidth, mHeight);
			// Right-aligns the number so the last digit ends at x: 42 at x 100 with width 10 puts
			// 4 at 80 and 2 at 90.
			dLeft = x-(iNumLength-i)*width;
			rectDst.set(dLeft, y, dLeft+width, y+height);
			pdCanvas.drawBitmap(numbmg, rectSrc, rectDst, paint);
		}
				
	}
	
	public void paintNumLeft(int num, int x, int y, PDCanvas pdCanvas, Paint paint){	
		String strNum = String.valueOf(num);
		int iNumLength = strNum.length();
		
		int sLeft;
		int dLeft;
		int iTmpNum;
		for(int i=0;i<iNumLength;i++){
			iTmpNum=strNum.charAt(i)-'0';
			if(iTmpNum<0||iTmpNum>9)continue;
			sLeft = iTmpNum*mWidth;
			rectSrc.set(sLeft, 0, sLeft+mWidth, mHeight);
			// Left-aligns the number: the first digit starts at x and each next one is width
			// further right.
			dLeft = x+width*i;
			rectDst.set(dLeft, y, dLeft+width, y+height);
			pdCanvas.drawBitmap(numbmg, rectSrc, rectDst, paint);
		}
				
	}
}
