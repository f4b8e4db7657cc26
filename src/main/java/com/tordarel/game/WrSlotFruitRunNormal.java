/*
 * Animates a light running around the ring of fruits from a start index to an end index, and marks
 * the end fruit as winning. The run speeds up, holds full speed, slows down and stops. start()
 * works out how many steps the leading light must take, and run() is then called once per frame to
 * advance a state machine. On each transition, changeState() performs that state's entry step: it
 * lights the next fruit, switches off the trailing one, and starts or stops sounds. The leading
 * index iFrontFruitIndx and trailing index iFinalFruitIndx move forward at different rates, which
 * lengthens or shortens the lit trail between them. When the last state's frames run out, stop()
 * clears bRun and tells the fruit manager that the normal run has finished.
 */
package com.tordarel.game;

import com.tordarel.util.WrSlotSound;

import java.util.Random;

public class WrSlotFruitRunNormal {
	private GameActivity context;
    
    
    
    /**
     * Stream id of the looping full-speed sound, kept so that entering STATE_SPEED_DOWN_0 can stop
     * it; it is static, so all instances share it.
     */
    public static int iRunSoundStream;
    
    private int iFrontFruitIndx;
    private int iFinalFruitIndx;
    private int iEndFruitIndx;
    
    /**
     * Counts every forward step of the leading light since start(); STATE_SPEED_MAX keeps stepping
     * until this reaches iMaxRunFruitNums.
     */
    private int iCurRunFruitNums;
    private int iMaxRunFruitNums;
    
    /**
     * run() does nothing while this is false; it is set on entering STATE_START and cleared in
     * stop().
     */
    private boolean bRun;
    
    
    private int iState;
    private int iCurrFrame;
    
    private final static int START_FRAME    = 5;
    
    private final static int STATE_START = 0;
    
    private final static int STATE_SPEED_UP_1 = 1;
    private final static int STATE_SPEED_UP_2 = 2;
    
    //frame space shrinks each step until the max speed is reached
    private final static int STATE_SPEED_UP_3 = 3;
    /**
     * Frames to wait between steps in STATE_SPEED_UP_3; it starts at 11 and drops by 2 after each
     * step, so the gaps are 11, 9, 7, 5, 3 and then 1 before full speed.
     */
    private int iMoveFrameSpace;
    /**
     * Spacing threshold: once iMoveFrameSpace falls below 3, the accelerating loop hands over to
     * STATE_SPEED_MAX.
     */
    private final static int MOVE_LOOP_MAX = 3;
    
    private final static int STATE_SPEED_MAX = 4;
    
    private final static int STATE_SPEED_DOWN_0 = 5;
    private final static int STATE_SPEED_DOWN_1 = 6;
    private final static int STATE_SPEED_DOWN_2 = 7;
    private final static int STATE_SPEED_DOWN_3 = 8;
    private final static int STATE_SPEED_DOWN_4 = 9;
    private final static int STATE_SPEED_DOWN_5 = 10;
    private final static int STATE_SPEED_DOWN_6 = 11;
    private final static int STATE_SPEED_DOWN_7 = 12;
    private final static int STATE_SPEED_DOWN_8 = 13;
    
    private final static int STATE_SPEED_STOP_0 = 14;
    private final static int STATE_SPEED_STOP_1 = 15;
    
    private final static int SPEED_UP_1_FRAME = 14;
    private final static int SPEED_UP_2_FRAME = 12;
    
    private final static int SPEED_DOWN_0_FRAME = 3;
    private final static int SPEED_DOWN_1_FRAME = 4;
    private final static int SPEED_DOWN_2_FRAME = 6;
    private final static int SPEED_DOWN_3_FRAME = 7;
    private final static int SPEED_DOWN_4_FRAME = 7;
    private final static int SPEED_DOWN_5_FRAME = 8;
    private final static int SPEED_DOWN_6_FRAME = 9;
    private final static int SPEED_DOWN_7_FRAME = 10;
    private final static int SPEED_DOWN_8_FRAME = 12;
    
    private final static int SPEED_STOP_0_FRAME = 4;
    private final static int SPEED_STOP_1_FRAME = 16;
        
    public WrSlotFruitRunNormal(GameActivity context){
    	this.context = context;
        bRun = false;
    	iState = STATE_START;
    }
    public void start(int startFruit,int endFruit){
    	iFrontFruitIndx = startFruit;
    	iFinalFruitIndx = startFruit;
    	iEndFruitIndx   = endFruit;
    	iCurRunFruitNums = 0;
    	iMaxRunFruitNums = getRunFruitNums();
    	changeState(STATE_START);
    	
    }
    public void stop(){
    	bRun = false;
    	context.gameSence.gameSlotFruitManager.normalRunStop();
    }
    private int getRunFruitNums(){
    	int allNum = 0;
    	// For short distances (under 9), a full lap is added so the run still covers a real
    	// distance; 3 more laps are always added on top.
    	int distance = WrSlotFruitManager.getFruitDistance(iFrontFruitIndx, iEndFruitIndx,1);
    	if(distance < 9){
    		allNum = WrSlotFruitManager.FRUIT_NUM + distance;
    	}else{
    		allNum = distance;
    	}
    	//plus 3 extra laps
    	allNum = allNum+3*WrSlotFruitManager.FRUIT_NUM;
    	// Ten steps always follow the end of STATE_SPEED_MAX: one on entering each of SPEED_DOWN_0
    	// to SPEED_DOWN_8, and one on entering SPEED_STOP_1. Subtracting 10 therefore makes the
    	// total number of forward steps equal to the distance plus whole laps.
    	allNum -= 10;
    	return allNum;
    }
    private void nextFruitLightOn(){
    	// Moves the leading light one fruit forward at full alpha and counts the step toward
    	// iMaxRunFruitNums.
    	iFrontFruitIndx = WrSlotFruitManager.getNextFruitIndx(iFrontFruitIndx, 1);
    	context.gameSence.gameSlotFruitManager.getFruit(iFrontFruitIndx).setLight(true,255);
    	iCurRunFruitNums++;
    }
    private void finalFruitLightOff(){
    	// Switches off the trailing fruit before advancing, so iFinalFruitIndx always points at
    	// the oldest fruit still in the trail.
    	context.gameSence.gameSlotFruitManager.getFruit(iFinalFruitIndx).setLight(false);
    	iFinalFruitIndx = WrSlotFruitManager.getNextFruitIndx(iFinalFruitIndx, 1);
    }
    /**
     * Walks backward from the leading fruit and sets four alphas (125, 255, 180, 80), which
     * matches the four-fruit span that exists from STATE_SPEED_MAX onward.
     */
    private void setSpeedMaxLightAlpah(){
    	int curLightIndx = iFrontFruitIndx;
    	context.gameSence.gameSlotFruitManager.getFruit(curLightIndx).setAlpah(125);
    	curLightIndx = WrSlotFruitManager.getNextFruitIndx(curLightIndx, -1);
    	context.gameSence.gameSlotFruitManager.getFruit(curLightIndx).setAlpah(255);
    	curLightIndx = WrSlotFruitManager.getNextFruitIndx(curLightIndx, -1);
    	context.gameSence.gameSlotFruitManager.getFruit(curLightIndx).setAlpah(180);
    	curLightIndx = WrSlotFruitManager.getNextFruitIndx(curLightIndx, -1);
    	context.gameSence.gameSlotFruitManager.getFruit(curLightIndx).setAlpah(80);
    }
    /**
     * Entry actions run once, before iState is switched, and iCurrFrame is reset so that each
     * state's wait starts from zero.
     */
    private void changeState(int state){
    	switch (state) {
		case STATE_START:
			bRun = true;
			// One of the eight start sounds is picked at random.
			int runSound = WrSlotSound.SOUND_START_RUN_0 + new Random().nextInt(8);
    		context.getSlotSound().play(runSound, 0);
			break;
		case STATE_SPEED_UP_1:
			nextFruitLightOn();
			break;
		case STATE_SPEED_UP_2:
			nextFruitLightOn();
			break;
		case STATE_SPEED_UP_3:
			nextFruitLightOn();
			// From here on, the leading and trailing lights move together, keeping the span
			// between them fixed while accelerating.
			finalFruitLightOff();
			iMoveFrameSpace = 11;
			break;
		case STATE_SPEED_MAX:
			// Only the leading light advances here, so the span grows by one fruit to the four
			// that setSpeedMaxLightAlpah shades.
			nextFruitLightOn();
			setSpeedMaxLightAlpah();
			if(!context.getSoundState())
				iRunSoundStream = context.getSlotSound().play(WrSlotSound.SOUND_RUN_SPEED_MAX, -1);
			break;
		case STATE_SPEED_DOWN_0:
			nextFruitLightOn();
			finalFruitLightOff();
			// Advancing the tail twice while the head moves once shrinks the span by one fruit;
			// over SPEED_DOWN_0 to SPEED_DOWN_2 it goes from four fruits to one.
			finalFruitLightOff();
			context.getSlotSound().stop(iRunSoundStream);
			context.getSlotSound().play(WrSlotSound.SOUND_RUN_SPEED_DOWN, 0);
			break;
		case STATE_SPEED_DOWN_1:
			nextFruitLightOn();
			finalFruitLightOff();
			finalFruitLightOff();			
			break;
		case STATE_SPEED_DOWN_2:
			nextFruitLightOn();
			finalFruitLightOff();
			finalFruitLightOff();			
			break;
		case STATE_SPEED_DOWN_3:
			nextFruitLightOn();
			// From SPEED_DOWN_3 onward, head and tail move together, so a single fruit stays lit
			// while the wait between steps grows.
			finalFruitLightOff();						
			break;
		case STATE_SPEED_DOWN_4:
			nextFruitLightOn();
			finalFruitLightOff();						
			break;
		case STATE_SPEED_DOWN_5:
			nextFruitLightOn();
			finalFruitLightOff();						
			break;
		case STATE_SPEED_DOWN_6:
			nextFruitLightOn();
			finalFruitLightOff();						
			break;
		case STATE_SPEED_DOWN_7:
			nextFruitLightOn();
			finalFruitLightOff();						
			break;
		case STATE_SPEED_DOWN_8:
			nextFruitLightOn();
			finalFruitLightOff();						
			break;
		case STATE_SPEED_STOP_0:
			// This entry moves no light; it only plays the stop sound, giving a short pause before
			// the final step.
			context.getSlotSound().play(WrSlotSound.SOUND_RUN_STOP, 0);	
			break;
		case STATE_SPEED_STOP_1:
			nextFruitLightOn();
			finalFruitLightOff();	
			// After this final step, the leading light has made the full count of steps from
			// start(), and the end fruit is flagged as winning.
			context.gameSence.gameSlotFruitManager.getFruit(iEndFruitIndx).setWinning(true);
			break;
		}
    	iCurrFrame = 0;
    	iState = state;
    }
    /**
     * Each call counts one frame. A timed state with frame constant N advances on its (N + 1)th
     * call, because the check uses <.
     */
    public void run(){
    	if(!bRun)
    		return;
    	switch (iState) {
		case STATE_START:
			if(iCurrFrame < START_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_UP_1);
			break;
		case STATE_SPEED_UP_1:
			if(iCurrFrame < SPEED_UP_1_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_UP_2);
			break;
		case STATE_SPEED_UP_2:
			if(iCurrFrame < SPEED_UP_2_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_UP_3);
			break;
		case STATE_SPEED_UP_3:
			if(iCurrFrame < iMoveFrameSpace)
				iCurrFrame++;
			else{
				iCurrFrame = 0;
				// Spacing values of 11, 9, 7, 5 and 3 each give one step, which makes five steps
				// in this loop; spacing 1 fails the test and switches to full speed.
				if(iMoveFrameSpace >= MOVE_LOOP_MAX){
					iMoveFrameSpace-=2;	
					nextFruitLightOn();
					finalFruitLightOff();
				}else
					changeState(STATE_SPEED_MAX);
			}
			
			break;
		case STATE_SPEED_MAX:
			// Full speed has no frame wait: each call takes one step until the step count reaches
			// the target from getRunFruitNums().
			if(iCurRunFruitNums < iMaxRunFruitNums){				
				nextFruitLightOn();
				finalFruitLightOff();
				setSpeedMaxLightAlpah();
			}else
				changeState(STATE_SPEED_DOWN_0);
			break;
		case STATE_SPEED_DOWN_0:
			if(iCurrFrame < SPEED_DOWN_0_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_DOWN_1);
			break;
		case STATE_SPEED_DOWN_1:
			if(iCurrFrame < SPEED_DOWN_1_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_DOWN_2);
			break;
		case STATE_SPEED_DOWN_2:
			if(iCurrFrame < SPEED_DOWN_2_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_DOWN_3);
			break;
		case STATE_SPEED_DOWN_3:
			if(iCurrFrame < SPEED_DOWN_3_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_DOWN_4);
			break;
		case STATE_SPEED_DOWN_4:
			if(iCurrFrame < SPEED_DOWN_4_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_DOWN_5);
			break;
		case STATE_SPEED_DOWN_5:
			if(iCurrFrame < SPEED_DOWN_5_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_DOWN_6);
			break;
		case STATE_SPEED_DOWN_6:
			if(iCurrFrame < SPEED_DOWN_6_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_DOWN_7);
			break;
		case STATE_SPEED_DOWN_7:
			if(iCurrFrame < SPEED_DOWN_7_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_DOWN_8);
			break;
		case STATE_SPEED_DOWN_8:
			if(iCurrFrame < SPEED_DOWN_8_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_STOP_0);
			break;
		case STATE_SPEED_STOP_0:
			if(iCurrFrame < SPEED_STOP_0_FRAME)
				iCurrFrame++;
			else
				changeState(STATE_SPEED_STOP_1);
			break;
		case STATE_SPEED_STOP_1:
			if(iCurrFrame < SPEED_STOP_1_FRAME)
				iCurrFrame++;
			else
				stop();
			break;
		}
    }
}
