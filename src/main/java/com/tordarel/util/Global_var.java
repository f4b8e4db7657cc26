/*
 * Holds the screen size in landscape and its ratios to an 800x480 reference, computed once from
 * the display metrics.
 */
package com.tordarel.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class Global_var {
	public static int RealScreenW = 800;
	public static int RealScreenH = 480;
	
	public final static int ReferenceW = 800;
	public final static int ReferenceH = 480;

	public static boolean is_init=false;
	
	public static float  density=1.0f;
	public static float  wfactor=1.0f;
	public static float  hfactor=1.0f;
	public static float  zfactor=1.0f;
	
	
	public static void initGlobalVar(Activity ac) {
		if(!is_init) 
		{
			DisplayMetrics dm = new DisplayMetrics();
			ac.getWindowManager().getDefaultDisplay().getMetrics(dm);
			initGlobalVar(dm);
		}

	}
	
	
	static void initGlobalVar(DisplayMetrics dm) {
		int sW = dm.widthPixels, sH = dm.heightPixels, W = ReferenceW, H = ReferenceH;
		
		// always treat the screen as landscape
		if (sW < sH) {
			int t = sW;
			sW = sH;
			sH = t;
		}

		RealScreenW = sW;
	    RealScreenH = sH;
		
		// The factors are set only on the first call, though the real size is updated each time; a
		// 1280x720 screen gives wfactor 1.6, hfactor 1.5 and zfactor about 1.067.
		if(!is_init) {
			wfactor	= ((float) (sW)) / W;
			hfactor = ((float) (sH)) / H;
			zfactor = ((float) sW) * 1.0f / sH / (((float) W) / H);
			is_init=true;
		}
	}

}
