/*
 * Turns touches in a fixed mapped rectangle into clicks with auto-repeat: event handles press and
 * release, and LongPressEvent, polled during a hold, repeats the click.
 */
package com.tordarel.util;

import android.graphics.Rect;

public class GameRectButton {
	private Rect rect              = null;
	
	private static final int MODE_NORMAL = 0;
	private static final int MODE_PRESS = 1;
	
	private int mode=MODE_NORMAL;
	private CallBack callBack;
	
	CheckTime checkTime;
	
	public interface CallBack{
		public void onClick();
	}
	
	public GameRectButton(int iXLeft, int iYLeft, int iXRight, int iYRight, CallBack call_back){
		this.callBack=call_back;
		rect            = new Rect();
		rect.set(Util.getNewX(iXLeft), Util.getNewY(iYLeft), Util.getNewX(iXRight), Util.getNewY(iYRight));
		checkTime = new CheckTime();
	}
	
	public boolean event(int x, int y, boolean bIsDown){

		boolean bIsWork = false;
		if(bIsDown){
			if(rect.contains(x,y)){
				// delay before repeated clicks from a long press start
				checkTime.UpdateCheckTime(200);
				mode=MODE_PRESS;
				bIsWork=true;
			}
		}else{
			if(mode==MODE_PRESS && rect.contains(x,y)){
				callBack.onClick();
				bIsWork=true;
			}
			mode=MODE_NORMAL;
		}	
		return bIsWork;
	}
	
	public boolean LongPressEvent(int x, int y)
	{
		if(rect.contains(x,y))
		{
			// Repeats begin once the 200 ms head start plus 50 ms have passed, then fire at most
			// once per 50 ms; leaving the rect cancels the press, so the release adds no click.
			if (checkTime.IsPassTime(50))
			{
				if (mode==MODE_PRESS)
				{
					callBack.onClick();
					return true;
				}
			}
		}
		else
		{
			mode=MODE_NORMAL;			
		}
		
		return false;
	}
}
