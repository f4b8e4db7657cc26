/*
 * Measures the pixel bounds of a string at a given text size, using one shared Paint and Rect in a
 * lazily created instance.
 */
package com.tordarel.util;

import android.graphics.Paint;
import android.graphics.Rect;

public class GameTextMeasure {
	private static GameTextMeasure instance;
	private Rect rect;
	private int iTextWidth;
	private int iTextHight;
	private Paint paint;
	
	public GameTextMeasure(){
		rect  = new Rect();
		paint = new Paint();
	}
	
	public static GameTextMeasure getInstance(){
		if(instance == null){
			instance = new GameTextMeasure();
		}
		return instance;
	}
	
	public void measure(int iTextSize, String str){
		// A null string leaves the previous width and height in place; getWidth and getHight
		// return these stored values.
		if(str != null){
			paint.setTextSize(iTextSize);
			paint.getTextBounds(str, 0, str.length(), rect);
			
			iTextWidth  = rect.width();
			iTextHight  = rect.height();
		}
	}
	
	public int getWidth(){
		return iTextWidth;
	}
	
	public int getHight(){
		return iTextHight;
	}
}
