/*
 * Flashes all fruit lights after a spin and then routes the game onward, depending on whether the
 * player won. start() chooses a wait mode from GameSlotStrategy.isMyWin(), flags the winning
 * fruits in gameXZSelect, and begins in the light-off state. run() then alternates off (alpha 0)
 * and on (alpha 255) phases, counting the cycles. Past the limit, a win credits gold and later
 * moves slot info to collect, or resets the selection and goes to guess; a loss ends the scene.
 */
package com.tordarel.game;

import com.tordarel.data.UserDao;
import com.tordarel.main.GameApplication;
import com.tordarel.util.Logg;
import com.tordarel.util.cint;

public class WrSlotFruitWinShow {
	private GameActivity context;
	public final static int STATE_NONE = 0;
	public final static int STATE_LIGHT_ON  = 1;
	public final static int STATE_LIGHT_OFF = 2;
	public final static int STATE_WAIT_COLLECT = 3;
	private int iState;
	private int iCurFrame;
	private final int LIGHT_ON_FRAME = 13;
	private final int LIGHT_OFF_FRAME = 1;
	private final int WAIT_FRAME = 10;
	
	private int iCurLightOnTime;
	private final int WAIT_COLLECT_GOLD_TIME = 3;
	private final int WAIT_DISPLAY_RESULT_TIME = 3;
	
	private int iLightAlpah;
	
	/**
	 * Holds a state constant as a mode: STATE_LIGHT_ON after a win, STATE_LIGHT_OFF after a loss,
	 * and STATE_NONE once the outcome has been acted on.
	 */
	private int iWaitMode;
	public WrSlotFruitWinShow(GameActivity context){
		this.context = context;
	}
	public void start(){
		if(GameSlotStrategy.isMyWin()){
			iWaitMode = STATE_LIGHT_ON;
			if(!context.getSoundState())
				GameApplication.getInstance().playWrSlotWinMusic(context);
		}else
			iWaitMode = STATE_LIGHT_OFF;
		iCurLightOnTime = 0;
		Logg.i("slot", "WrSlotFruitReport:start:iWaitMode:"+iWaitMode);
		context.gameSence.gameXZSelect.changeState(GameXZSelect.STATE_RUN);
		for(int i = 0;i < GameSlotStrategy.getBWinFruit().length;i++)
			if(GameSlotStrategy.getBWinFruit()[i])
			context.gameSence.gameXZSelect.bXZFruitWin[i] = true;
		changeState(STATE_LIGHT_OFF);
	}
	public void stop(){
		GameApplication.getInstance().stopWrSlotWinMusic();
		changeState(STATE_NONE);
	}
	public void changeState(int state){
		Logg.i("slot", "WrSlotFruitWinShow:state:"+state);
		switch (state) {
		case STATE_NONE:
			iLightAlpah = 255;
			break;
		case STATE_LIGHT_ON:
			iLightAlpah = 255;
			break;
		case STATE_LIGHT_OFF:
			iLightAlpah = 0;
			break;
		case STATE_WAIT_COLLECT:
			iLightAlpah = 255;
			break;
		}
		// Every transition pushes the new alpha to all fruit lights through the fruit manager.
		context.gameSence.gameSlotFruitManager.setLightAlpah(iLightAlpah);
		iCurFrame = 0;
		iState = state;
	}
	public void run(){
		switch (iState) {
		case STATE_LIGHT_ON:
			if(iCurFrame<LIGHT_ON_FRAME)
				iCurFrame++;
			else 					
				changeState(STATE_LIGHT_OFF);
			break;
		case STATE_LIGHT_OFF:
			if(iCurFrame<LIGHT_OFF_FRAME)
				iCurFrame++;
			else {
				Logg.i("slot", "iCurLightOnTime:"+iCurLightOnTime);
				if(iWaitMode == STATE_LIGHT_ON){
					// The counter starts at 0 and rises by one per cycle, so four on-phases are
					// shown, and the decision comes at the end of the fifth off-phase.
					if(iCurLightOnTime > WAIT_COLLECT_GOLD_TIME){
						iWaitMode = STATE_NONE;	
						// Gold below the room's GameData.roomGuessBigSmalls entry leads to
						// collect; otherwise the selection is reset and slot info switches to the
						// guess state.
						if(context.gameSence.gameSlotInfo.ownGold.get() < GameData.roomGuessBigSmalls[GameData.roomId]){
							//Collect user's win Gold
							if(GameSlotStrategy.getMyWinGold()[0].get() > 0){
								UserDao user = new UserDao();
								// Adds the first win amount to the gold stored through UserDao and
								// writes the sum back.
								cint newdata = new cint(user.getGold().add(GameSlotStrategy.getMyWinGold()[0]));
								user.setGold(newdata);							
								
								context.gameSence.gameSlotInfo.ownGold.set(GameSlotStrategy.getMyWinGold()[0]);
							}
							changeState(STATE_WAIT_COLLECT);
						}else{
							changeState(STATE_NONE);
							context.gameSence.gameXZSelect.init();
							context.gameSence.gameSlotInfo.changeState(GameSlotInfo.STATE_GUESS);
						}
					}else{
						iCurLightOnTime++;
						changeState(STATE_LIGHT_ON);
					}
						
				}else if(iWaitMode == STATE_LIGHT_OFF){
					if(iCurLightOnTime > WAIT_DISPLAY_RESULT_TIME){
						iWaitMode = STATE_NONE;	
						// A loss turns the lights on and moves the scene to STATE_END.
						changeState(WrSlotFruitWinShow.STATE_LIGHT_ON);     
						context.gameSence.changeState(GameSence.STATE_END);
					}else {
						iCurLightOnTime++;
						changeState(STATE_LIGHT_ON);
					}
				}else{
					// With the mode at STATE_NONE, the lights keep alternating and no further
					// decision is made.
					changeState(STATE_LIGHT_ON);
				}	
			}
			break;
		case STATE_WAIT_COLLECT:
			if(iCurFrame<WAIT_FRAME)
				iCurFrame++;
			else {
				changeState(STATE_NONE);
				// After WAIT_FRAME + 1 calls, the lights settle at full alpha and slot info moves
				// to the collect state.
				context.gameSence.gameSlotInfo.changeState(GameSlotInfo.STATE_COLLECT);
			}
			break;
		}
	}
}
