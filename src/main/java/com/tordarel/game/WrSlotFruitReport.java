/*
 * Steps through the winning fruits of a spin, one per timed phase, and then hands control to the
 * fruit manager's win display. start() reads the win count from GameSlotStrategy and enters the
 * report state. Each run() call counts one frame, and after REPORT_FRAME frames checkNextReport()
 * either moves to the next winning fruit or enters the wait state. After WAIT_STOP_FRAME more
 * frames, stop() resets the state and switches the manager to STATE_WIN_SHOW.
 */
package com.tordarel.game;

import com.tordarel.util.Logg;

import java.util.ArrayList;

public class WrSlotFruitReport {
	private GameActivity context;
    private final int REPORT_FRAME = 30;
    private final int WAIT_STOP_FRAME = 30;
    
    private int iCurReportTime;//current
    private int iMaxReportTimes;
    private int iCurSound;//current
    private int iCurFruitType;//current
    private ArrayList<Integer> winFruitArray;//win-array
    
    private int iState;
    private final static int STATE_NONE = 0;
    private final static int STATE_REPORT = 1;
    private final static int STATE_WAIT_STOP = 2;
    private int iCurFrame;
    public WrSlotFruitReport(GameActivity context){
    	this.context = context;
    	winFruitArray = new ArrayList<Integer>();
    }
    private int getFruitSound(int fruitIndx){
    	int soundId = 0;
    	return soundId;
    }
    public void start(){
    	winFruitArray.clear();
    	iCurReportTime = 0;
    	if(GameSlotStrategy.isGoodLuck()){
    		// In good-luck mode the first win entry is skipped, so there is one report fewer and
    		// lookups are offset by one; a list of 4 gives 3 reports reading entries 1, 2 and 3.
    		iMaxReportTimes = GameSlotStrategy.winFruitArray.size() - 1;
    		iCurSound        = getFruitSound(GameSlotStrategy.getWinFruit(iCurReportTime+1));
    	}else{
    		iMaxReportTimes = GameSlotStrategy.winFruitArray.size();
    		iCurSound        = getFruitSound(GameSlotStrategy.getWinFruit(iCurReportTime));
    	}
    	changeState(STATE_REPORT);
    }
    private void checkNextReport(){
    	// With zero or one report there is nothing to advance to, so the first report is the last
    	// and it goes straight to waiting.
    	if(iMaxReportTimes > 1){
    		iCurReportTime++;
    		if(iCurReportTime < iMaxReportTimes){
    			if(GameSlotStrategy.isGoodLuck()){
    				iCurSound = getFruitSound(GameSlotStrategy.getWinFruit(iCurReportTime+1));
    			}else{
    				iCurSound = getFruitSound(GameSlotStrategy.getWinFruit(iCurReportTime));
    			}
    		}else{
    			changeState(STATE_WAIT_STOP);
    		}
    	}else{
    		changeState(STATE_WAIT_STOP);
    	}
    }
    public void stop(){
    	winFruitArray.clear();
    	changeState(STATE_NONE);
    	context.gameSence.gameSlotFruitManager.changeState(WrSlotFruitManager.STATE_WIN_SHOW);
    }
    public void changeState(int state){
    	Logg.i("slot", "WrSlotFruitReport:state:"+state);
    	iCurFrame = 0;
    	iState = state;
    }
    public void run(){
    	switch (iState) {
		case STATE_REPORT:
			// The check uses <, so each phase lasts REPORT_FRAME + 1 calls (31) before it
			// advances.
			if(iCurFrame < REPORT_FRAME)
				iCurFrame++;
			else{
				iCurFrame = 0;
				checkNextReport();
			}
			break;
		case STATE_WAIT_STOP:
			if(iCurFrame < WAIT_STOP_FRAME)
				iCurFrame++;
			else
				stop();
			break;
		}
    }
}
