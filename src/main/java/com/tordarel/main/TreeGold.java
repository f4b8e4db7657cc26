/*
 * One coin of the tree animation. It is drawn falling from its start point by an offset that its
 * owner advances, then faded at a fixed ground height until its owner marks it done.
 */
package com.tordarel.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

/**
 * 树上下落金币和消失的动画
 *
 */
public class TreeGold {
	
	public static final int STATE_NONE = 0;
	public static final int STATE_DOWN = 1;
	public static final int STATE_DISAPPEAR=2;
	
	int nPosX = 0; //坐标
	int nPosY = 0; //坐标
	int iMoveX = 0; //移动距离
	int iMoveY = 0;
	int finalY=0;
	int alpha=255;
	
	Bitmap bmg; //金币图片
	Context context;
	int state;

	public TreeGold(Context context, int posX, int posY,int finalY)
	{
		this.context = context;
		nPosX = posX;
		nPosY = posY;
		this.finalY=finalY;
		bmg =  PDBitmap.getInstance().GetSiteBmp("image/icon_coin.png");
		state=STATE_DOWN;
	}

	public void paint(PDCanvas canvas,Paint paint)
	{
		// STATE_NONE matches neither branch, so a finished coin draws nothing.
		if(state==STATE_DOWN){
			canvas.drawBitmap(bmg,
					nPosX + iMoveX, nPosY + iMoveY, paint);
		}else if(state==STATE_DISAPPEAR){
			//应该让金币消失的 透明度变换
			int oldAlpha=paint.getAlpha();
			paint.setAlpha(alpha);
			canvas.drawBitmap(bmg,
					nPosX + iMoveX, finalY, paint);
			// The paint is shared with the other coins and the rest of the tree view.
			paint.setAlpha(oldAlpha);
		}
	}
	
	public void setPos(int x, int y) {
		nPosX = x;
		nPosY = y;
	}
	
	/**
	 * Replaces the offset rather than adding to it, so callers pass the running total.
	 */
	public void movePos(int x, int y) {
		iMoveX = x;
		iMoveY = y;
	}

}
