/*
 * Plays the ready sound, then waits before telling the manager through BDPreludeStop that the
 * prelude is over. run counts 20 ticks after start and calls stop on the 21st; it does nothing
 * before start or after stop.
 */
package com.tordarel.game;

import com.tordarel.util.WrSlotSound;

/** 
 * @ClassName: WrSlotFruitBDPrelude
 * @Description: 包灯前奏，进行警示
 * */
public class WrSlotFruitBDPrelude {
	private static final int FRAME_Prelude = 20;
	
	private boolean bRun;
	private int iCurFrame;
	
	
	
	private GameActivity context;
	
	public WrSlotFruitBDPrelude(GameActivity context) {
		this.context = context;
	}
	
	public void start(){
		context.getSlotSound().play(WrSlotSound.SOUND_BD_READY_0, 0);
		iCurFrame = 0;
		bRun = true;
	}
	
	public void stop(){
		bRun = false;
		context.gameSence.gameSlotFruitManager.BDPreludeStop();
	}

	public void run(){
		if(bRun){
			if(iCurFrame < FRAME_Prelude){
				iCurFrame++;
			}else{
				stop();
			}
		}
	}
}
