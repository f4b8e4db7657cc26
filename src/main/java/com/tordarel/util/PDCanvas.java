/*
 * Wraps an Android Canvas and turns positions given in design units into pixels, multiplying x
 * values by Global_var.wfactor and y values by hfactor before delegating. The Canvas must be
 * supplied through the constructor or SetCanvas before any draw call. Rect arguments to drawRect,
 * drawColor, and the size and wrap width in drawWrappedText are used as given, without scaling.
 */
package com.tordarel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class PDCanvas {
	public Canvas canvas;
	
	public PDCanvas(){};
	public PDCanvas(Canvas t_canvas){
		canvas = t_canvas;
	}
	
	public void SetCanvas(Canvas t_canvas){
		canvas = t_canvas;
	};
	
	public Canvas GetCanvas(){
		return canvas;
	}
	
	public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint)
	{
		// Only the position is scaled; the bitmap is drawn at its own pixel size, so it should
		// already be sized, for example by PDBitmap.NewBmp.
		canvas.drawBitmap(bitmap, left*Global_var.wfactor, top*Global_var.hfactor, paint);
	}
	
	public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint)
	{
		if(bitmap==null)return;
		if(Global_var.hfactor==1.0f && Global_var.wfactor==1.0f){
			canvas.drawBitmap(bitmap, src, dst, paint);
		}
		else
		{
			// src stays in the bitmap's own pixels and only dst is scaled, with each part
			// truncated separately: dst (10,20,110,70) at factor 1.5 gives left 15, top 30, width
			// 150 and height 75, so (15,30,165,105).
			Rect rectDst = new Rect();
			int iNewX = (int)(dst.left* Global_var.wfactor);
			int iNewY = (int)(dst.top* Global_var.hfactor);
			int iNewBmW = (int)(dst.width()* Global_var.wfactor);
			int iNewBmH = (int)(dst.height()* Global_var.hfactor);
			rectDst.set(iNewX,iNewY,iNewX+ iNewBmW,iNewY + iNewBmH);
			canvas.drawBitmap(bitmap, src, rectDst, paint);	 
		 }		
	}

	
	public void drawCircle(float cx, float cy, float radius, Paint paint){
		// The radius follows hfactor alone, which keeps the circle round when the two factors
		// differ.
		canvas.drawCircle(cx*Global_var.wfactor, cy*Global_var.hfactor, radius*Global_var.hfactor, paint);
	}
	
	public void drawRect(Rect r, Paint paint){
		canvas.drawRect(r, paint);
	}

	
	public void drawText(String sText, int x, int y, Paint paint){
		Paint paint1;
		// Working on a copy leaves the caller's paint and its text size unchanged; the size is
		// scaled by wfactor only.
		paint1 = new Paint(paint);
		paint1.setTextSize(paint1.getTextSize()*Global_var.wfactor);
		canvas.drawText(sText, x*Global_var.wfactor, y*Global_var.hfactor, paint1);
	}

	public void drawWrappedText(String sText, int x, int y, Paint paint, float size, int limit){
		// Text is always white and antialiased. Size and limit are in pixels, with lines wrapping
		// at limit, and save and restore keep the translation from reaching later draws.
		TextPaint textPaint = new TextPaint();
		textPaint.setColor(Color.parseColor("#ffffff"));
		textPaint.setTextSize(size);
		textPaint.setAntiAlias(true);

		StaticLayout layout = new StaticLayout(sText, textPaint,limit,Layout.Alignment.ALIGN_NORMAL, 1, 0f, true);
		canvas.save();
		canvas.translate(x*Global_var.wfactor, y*Global_var.hfactor);
		layout.draw(canvas);
		canvas.restore();
	}

	public void drawRect(int x, int y, int x1, int y1, Paint paint) {
		canvas.drawRect((int)(x*Global_var.wfactor), (int)(y*Global_var.hfactor), (int)(x1*Global_var.wfactor), (int)(y1*Global_var.hfactor), paint);
	}

	public int saveLayer(float left, float top, float right, float bottom,
		Paint paint, int saveFlags) {
		// Bounds are scaled and truncated to int; the returned count is what restoreToCount
		// expects.
		return canvas.saveLayer((int)(left*Global_var.wfactor),(int)(top*Global_var.hfactor),(int)(right*Global_var.wfactor),(int)(bottom*Global_var.hfactor), paint, saveFlags);
	}

	public void drawColor(int color) {
		canvas.drawColor(color);		
	}

	public void drawLine(int startX, int startY, int stopX, int stopY, Paint paint) {
		canvas.drawLine(startX*Global_var.wfactor, startY*Global_var.hfactor, stopX*Global_var.wfactor, stopY*Global_var.hfactor, paint);
	}

	public void drawBitmap(CacheBitmap cacBitmap, int left, int top, Paint p1) {
		canvas.drawBitmap(cacBitmap.getBitmap(), left*Global_var.wfactor, top*Global_var.hfactor, p1);
	}

	public boolean clipRect(int left, int top, int right, int bottom) {
		return canvas.clipRect(left*Global_var.wfactor, top*Global_var.hfactor, right*Global_var.wfactor, bottom*Global_var.hfactor);
	}
}
