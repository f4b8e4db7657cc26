/*
 * Maps integer sound keys to SoundPool sample IDs and plays or stops them for the slot game. The
 * constructor creates the pool and starts a background thread that loads each raw resource and
 * stores its sample ID under its key in a SparseIntArray. The volatile bLoadFinish flag is set
 * once every load call has returned, and it gates play, stop and release, so calls made before
 * loading ends, after a failed load or after release do nothing. play also checks the global sound
 * switch in GameApplication, and the stream ID it returns is what stop expects.
 */
package com.tordarel.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.tordarel.main.GameApplication;
import com.belrinor.klfruit.uc.R;

public class WrSlotSound
{
	/**
	 * Keys are sparse, with gaps such as 29 and 49, which SparseIntArray allows because it only
	 * holds the keys actually put into it.
	 */
	public static final int SOUND_ADD_0=1;
	public static final int SOUND_ADD_1=2;
	public static final int SOUND_ADD_2=3;
	public static final int SOUND_ADD_3=4;
	public static final int SOUND_ADD_4=5;
	public static final int SOUND_ADD_5=6;
	public static final int SOUND_ADD_6=7;
	public static final int SOUND_ADD_7=8;
	public static final int SOUND_ADD_CONTINUE=9;
	
	public static final int SOUND_START_RUN_0=10;
	public static final int SOUND_START_RUN_1=11;
	public static final int SOUND_START_RUN_2=12;
	public static final int SOUND_START_RUN_3=13;
	public static final int SOUND_START_RUN_4=14;
	public static final int SOUND_START_RUN_5=15;
	public static final int SOUND_START_RUN_6=16;
	public static final int SOUND_START_RUN_7=17;
	
	public static final int SOUND_RUN_SPEED_MAX=18;
	public static final int SOUND_RUN_SPEED_DOWN=19;
	public static final int SOUND_RUN_STOP=20;
	
	public static final int  SOUND_FRUIT_0=21;
	public static final int  SOUND_FRUIT_1=22;
	public static final int  SOUND_FRUIT_2=23;
	public static final int  SOUND_FRUIT_3=24;
	public static final int  SOUND_FRUIT_4=25;
	public static final int  SOUND_FRUIT_5=26;
	public static final int  SOUND_FRUIT_6=27;
	public static final int  SOUND_FRUIT_7=28;
	
	public static final int SOUND_BD_READY_0=30;
	public static final int SOUND_BD_READY_1=31;
	
	public static final int SOUND_BD_LIGHT_0=32;
	public static final int SOUND_BD_LIGHT_1=33;
	public static final int SOUND_BD_LIGHT_2=34;
	public static final int SOUND_BD_LIGHT_3=35;
	public static final int SOUND_BD_LIGHT_4=36;
	
	public static final int SOUND_BD_RUN_0=37;
	public static final int SOUND_BD_RUN_1=38;
	public static final int SOUND_BD_RUN_2=39;
	public static final int SOUND_BD_RUN_3=40;
	public static final int SOUND_BD_RUN_4=41;
	
	public static final int SOUND_BD_KAIHUOCHE=42;
	public static final int SOUND_BD_SANYUANDA=43;
	public static final int SOUND_BD_SANYUANXIAO=44;
	public static final int SOUND_BD_TIANNVSANHUA=45;
	public static final int SOUND_BD_LIGHT_ALL=46;
	
	public static final int SOUND_DD_0=47;
	public static final int SOUND_DD_1=48;
	
	public static final int SOUND_COLLECT_GOLD=50;
	
	public static final int SOUND_COIN=60;
	public static final int SOUND_COINWIN=61;
	public static final int SOUND_COINFAIL=62;
	public static final int SOUND_BG=63;
	
	/**
	 * play accepts only keys below this bound; a key below it that was never stored yields sample
	 * ID 0 from the array.
	 */
	public static final int SOUND_MAX=64;
	private SoundPool mySoundPool = null; 
	private SparseIntArray soundPoolArray;
	private Context context; 
	/**
	 * Written by the loader thread and read by the caller's thread; volatile makes the loader's
	 * write visible to the caller without locking.
	 */
	private volatile boolean bLoadFinish;
	public WrSlotSound(Context context)
	{
		this.context = context;
		// Allows at most 5 streams at once, all on the music stream; the pool is built here,
		// before the loader thread starts, so that thread always sees a non-null pool.
		mySoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
		soundPoolArray = new SparseIntArray();
		
		// Returns at once; play returns 0 until the loader thread sets bLoadFinish.
		initSoundPool();
	}
	/**
	 * Returns the stream ID needed by stop(), or 0 when loading has not finished, the key is
	 * SOUND_MAX or more, or sound is switched off in GameApplication. iRepeat is the SoundPool loop count: 0
	 * plays once and -1 loops until stopped. Volume, priority and rate are fixed at 1.
	 */
	public int play(int iDex,int iRepeat)
	{
		if(bLoadFinish && iDex<SOUND_MAX && GameApplication.getInstance().getSondOffOn())
		{
			// The key is turned into the sample ID that load returned for it; a key with no stored
			// entry gives 0.
			return mySoundPool.play(soundPoolArray.get(iDex),1,1,1, iRepeat, 1);
		}
		else
		{
			return 0;
		}
	}
	/**
	 * Takes a stream ID returned by play; until loading finishes, or after release or a failed
	 * load, it does nothing, so it never calls into a released pool.
	 */
	public void stop(int iStreamID)
	{
		if(bLoadFinish)
		mySoundPool.stop(iStreamID);
	}
	/**
	 * Stores the sample ID under key, overwriting any earlier entry, and stores nothing when the
	 * instance was built with a null context.
	 */
	private void putSound(int key, Integer value)
	{
		if(context!=null)
		{
			soundPoolArray.put(key, value);
		}
	}
	private void initSoundPool()
	{
		// The load calls run on their own thread so they do not hold up whoever called the
		// constructor.
		Thread th = new Thread( new Runnable() 
	    {  
	        public void run()   
	        {  
	            try  
	            {
	            	Logg.i("wrSlot","Sound init start -----------");
	            	putSound(SOUND_ADD_0, mySoundPool.load(context, R.raw.wrslot_add_0, 1));
	            	putSound(SOUND_ADD_1, mySoundPool.load(context, R.raw.wrslot_add_1, 1));
	            	putSound(SOUND_ADD_2, mySoundPool.load(context, R.raw.wrslot_add_2, 1));
	            	putSound(SOUND_ADD_3, mySoundPool.load(context, R.raw.wrslot_add_3, 1));
	            	putSound(SOUND_ADD_4, mySoundPool.load(context, R.raw.wrslot_add_4, 1));
	            	putSound(SOUND_ADD_5, mySoundPool.load(context, R.raw.wrslot_add_5, 1));
	            	putSound(SOUND_ADD_6, mySoundPool.load(context, R.raw.wrslot_add_6, 1));
	            	putSound(SOUND_ADD_7, mySoundPool.load(context, R.raw.wrslot_add_7, 1));
	            	
	            	putSound(SOUND_START_RUN_0, mySoundPool.load(context, R.raw.wrslot_runstart_0, 1));
	            	putSound(SOUND_START_RUN_1, mySoundPool.load(context, R.raw.wrslot_runstart_1, 1));
	            	putSound(SOUND_START_RUN_2, mySoundPool.load(context, R.raw.wrslot_runstart_2, 1));
	            	putSound(SOUND_START_RUN_3, mySoundPool.load(context, R.raw.wrslot_runstart_3, 1));
	            	putSound(SOUND_START_RUN_4, mySoundPool.load(context, R.raw.wrslot_runstart_4, 1));
	            	putSound(SOUND_START_RUN_5, mySoundPool.load(context, R.raw.wrslot_runstart_5, 1));
	            	putSound(SOUND_START_RUN_6, mySoundPool.load(context, R.raw.wrslot_runstart_6, 1));
	            	putSound(SOUND_START_RUN_7, mySoundPool.load(context, R.raw.wrslot_runstart_7, 1));
	            	
	            	putSound(SOUND_RUN_SPEED_MAX, mySoundPool.load(context, R.raw.wrslot_run_0, 1));
	            	putSound(SOUND_RUN_SPEED_DOWN, mySoundPool.load(context, R.raw.wrslot_run_1, 1));
	            	putSound(SOUND_RUN_STOP, mySoundPool.load(context, R.raw.wrslot_run_2, 1));
	            	
	            	putSound(SOUND_FRUIT_0, mySoundPool.load(context, R.raw.wrslot_fruit_0, 1));
	            	putSound(SOUND_FRUIT_1, mySoundPool.load(context, R.raw.wrslot_fruit_1, 1));
	            	putSound(SOUND_FRUIT_2, mySoundPool.load(context, R.raw.wrslot_fruit_2, 1));
	            	putSound(SOUND_FRUIT_3, mySoundPool.load(context, R.raw.wrslot_fruit_3, 1));
	            	putSound(SOUND_FRUIT_4, mySoundPool.load(context, R.raw.wrslot_fruit_4, 1));
	            	putSound(SOUND_FRUIT_5, mySoundPool.load(context, R.raw.wrslot_fruit_5, 1));
	            	putSound(SOUND_FRUIT_6, mySoundPool.load(context, R.raw.wrslot_fruit_6, 1));
	            	putSound(SOUND_FRUIT_7, mySoundPool.load(context, R.raw.wrslot_fruit_7, 1));
	            	
	            	putSound(SOUND_BD_READY_0, mySoundPool.load(context, R.raw.wrslot_bdready0, 1));
	            	putSound(SOUND_BD_READY_1, mySoundPool.load(context, R.raw.wrslot_bdready1, 1));
	            	
	            	putSound(SOUND_BD_LIGHT_0, mySoundPool.load(context, R.raw.wrslot_bdlight_0, 1));
	            	putSound(SOUND_BD_LIGHT_1, mySoundPool.load(context, R.raw.wrslot_bdlight_1, 1));
	            	putSound(SOUND_BD_LIGHT_2, mySoundPool.load(context, R.raw.wrslot_bdlight_2, 1));
	            	putSound(SOUND_BD_LIGHT_3, mySoundPool.load(context, R.raw.wrslot_bdlight_3, 1));
	            	putSound(SOUND_BD_LIGHT_4, mySoundPool.load(context, R.raw.wrslot_bdlight_4, 1));
	            	
	            	putSound(SOUND_BD_RUN_0, mySoundPool.load(context, R.raw.wrslot_bdrun_0, 1));
	            	putSound(SOUND_BD_RUN_1, mySoundPool.load(context, R.raw.wrslot_bdrun_1, 1));
	            	putSound(SOUND_BD_RUN_2, mySoundPool.load(context, R.raw.wrslot_bdrun_2, 1));
	            	putSound(SOUND_BD_RUN_3, mySoundPool.load(context, R.raw.wrslot_bdrun_3, 1));
	            	putSound(SOUND_BD_RUN_4, mySoundPool.load(context, R.raw.wrslot_bdrun_4, 1));
	            	
	            	putSound(SOUND_DD_0,mySoundPool.load(context, R.raw.wrslot_dd_0, 1));
	            	putSound(SOUND_DD_1,mySoundPool.load(context, R.raw.wrslot_dd_1, 1));
	            	
	            	putSound(SOUND_COLLECT_GOLD, mySoundPool.load(context, R.raw.wrslot_collectgold, 1));
	            	
	            	putSound(SOUND_COIN, mySoundPool.load(context, R.raw.coin, 1));
	            	putSound(SOUND_COINWIN,mySoundPool.load(context, R.raw.coinwin, 1));
					putSound(SOUND_COINFAIL,mySoundPool.load(context, R.raw.coinfail, 1));
					putSound(SOUND_BG,mySoundPool.load(context, R.raw.bg, 1));

	            	// Set only after the last putSound, so play and stop stay disabled until every
	            	// key has been stored.
	            	bLoadFinish=true;
	            	Logg.i("wrSlot","Sound init end -------------");
	            }
	          
	            catch(OutOfMemoryError e)  
	            {  
	            	Logg.i("wrSlot","Sound init error");
	            	bLoadFinish=false;
	            	mySoundPool.release();
	        		soundPoolArray.clear();
	            	System.gc();
	            }
	            catch(Exception e)  
	            {  
	            	Logg.i("wrSlot","Sound init error");
	            	e.printStackTrace();
	            	bLoadFinish=false;
	            	mySoundPool.release();
	            	soundPoolArray.clear();
	            }
	        }  
	    }, "wrSlotSound int Thread!!");  
	    th.start();  
	}
	/**
	 * Runs its body at most once, because the flag is cleared before the pool is released; calling
	 * it before loading finishes does nothing.
	 */
	public void release()
	{
		if(bLoadFinish)
		{
			bLoadFinish=false;
			mySoundPool.release();
			soundPoolArray.clear();
		}
	}
	
}
