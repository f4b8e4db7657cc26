/*
 * Drives the slot screen as a state machine. LOADING builds the bet selector, info panel and fruit
 * grid on a background thread. ADD_GOLD runs the selector and info panel and paints them with the
 * grid, LIGHT_RUN also runs the grid, and END hands back to ADD_GOLD on its first tick.
 * changeState() runs the new state's init step before storing the state, while run(), paint() and
 * the touch handlers dispatch on the stored state. GameActivity reads and writes isSoundPause.
 */
package com.tordarel.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tordarel.main.GameApplication;
import com.tordarel.util.Logg;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

public class GameSence {
	public static final int STATE_LOADING = 1;
	public static final int STATE_ADD_GOLD = 2;
	public static final int STATE_LIGHT_RUN = 3;
	public static final int STATE_END = 4;

	
	/**
	 * Written from the init thread; volatile makes that write visible to whichever thread reads it
	 * in run(), paint() and the touch handlers.
	 */
	volatile int slotState;
	public boolean isSoundPause=false;
	GameActivity context;

	Bitmap gameBackBmg;

	public GameSlotInfo gameSlotInfo;
	GameXZSelect gameXZSelect;
	WrSlotFruitManager gameSlotFruitManager;


	public GameSence(GameActivity context) {
		this.context = context;
		gameBackBmg = PDBitmap.getInstance().GetSiteBmp("image/game/game_bg.jpg");
		changeState(STATE_LOADING);

	}
	/**
	 * The sub-components do not exist until this thread finishes; run, paint and both touch
	 * handlers avoid them while the state is still LOADING.
	 */
	public void init() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				gameSlotInfo = new GameSlotInfo(context);
				gameXZSelect = new GameXZSelect(context);
				gameSlotFruitManager = new WrSlotFruitManager(context);
				// Bets are zeroed before ADD_GOLD, replacing the eight default values of 50.
				GameData.clearXZValue();

				changeState(STATE_ADD_GOLD);
			}
		}, "slot init Thread").start();
	}

	public synchronized void changeState(int state) {
		Logg.i("slot", "gamesence:state:" + state);
		switch (state) {
		case STATE_LOADING:
			stateLoadingInit();
			break;
		case STATE_ADD_GOLD:
			stateAddGoldInit();
			break;
		case STATE_LIGHT_RUN:
			stateLightRunInit();
		
			break;
		case STATE_END:
			
			
			stateEndInit();
			break;
	
		}
		// Assigned after init, so code inside an init still sees the previous state. The method is
		// synchronized, so the loader's switch to ADD_GOLD waits until LOADING is stored.
		this.slotState = state;

	}

	public int getState() {
		return slotState;
	}

	public void run() {
		switch (slotState) {
		case STATE_LOADING:
			sateLoadingRun();
			break;
		case STATE_ADD_GOLD:
			sateAddGoldRun();
			break;
		case STATE_LIGHT_RUN:
			sateLightRunRun();
			break;
		case STATE_END:
			sateEndRun();
			break;
	
		}
	}

	public void paint(Canvas canvas, Paint paint) {
		PDCanvas pdCanvas = new PDCanvas(canvas);
		// The background is drawn in every state, including LOADING, when nothing else is drawn.
		pdCanvas.drawBitmap(gameBackBmg, 0, 0, paint);
		switch (slotState) {
		case STATE_LOADING:
			stateLoadingPaint(pdCanvas, paint);
			break;
		case STATE_ADD_GOLD:
			stateAddGoldPaint(pdCanvas, paint);
			break;
		case STATE_LIGHT_RUN:
			stateLightRunPaint(pdCanvas, paint);
		
			break;
		case STATE_END:
			stateEndPaint(pdCanvas, paint);
			break;	
		
		}
	}

	/****************************** loading *************************************************************************/
	
	private void stateLoadingInit() {
		init();
	}

	private void sateLoadingRun() {
	}

	private void stateLoadingPaint(PDCanvas pdCanvas, Paint paint) {
		
	}

	/****************************** add gold *************************************************************************/
	private void stateAddGoldInit() {
		gameXZSelect.init();
		gameSlotFruitManager.changeState(WrSlotFruitManager.STATE_STATIC);
	}

	private void sateAddGoldRun() {
		gameXZSelect.run();
		gameSlotInfo.run();
	}

	private void stateAddGoldPaint(PDCanvas pdCanvas, Paint paint) {

		gameXZSelect.paint(pdCanvas, paint);
		gameSlotFruitManager.paint(pdCanvas, paint);
		gameSlotInfo.paint(pdCanvas, paint);

	}

	/****************************** light run *************************************************************************/

	private void stateLightRunInit() {

		gameSlotFruitManager.startRunLight();
	}

	private void sateLightRunRun() {
		gameXZSelect.run();
		gameSlotInfo.run();
		gameSlotFruitManager.run();
	}

	private void stateLightRunPaint(PDCanvas pdCanvas, Paint paint) {
		gameXZSelect.paint(pdCanvas, paint);
		gameSlotFruitManager.paint(pdCanvas, paint);
		gameSlotInfo.paint(pdCanvas, paint);
	}

	/****************************** end *************************************************************************/
	private void stateEndInit() {
		// Sends the boost top-up message only when runTime is a multiple of 5; for example 10
		// sends it and 11 does not.
		if (GameApplication.getInstance().runTime%5==0) {
			context.gamehHandler.sendEmptyMessage(GameActivity.MESSAGE_Boost);
		}
		
	}

	private void sateEndRun() {
		// The end state lasts a single tick: it switches straight back to ADD_GOLD, then still
		// runs all three components once.
		changeState(STATE_ADD_GOLD);
		gameXZSelect.run();
		gameSlotInfo.run();
		gameSlotFruitManager.run();
	}

	private void stateEndPaint(PDCanvas pdCanvas, Paint paint) {
	
		gameXZSelect.paint(pdCanvas, paint);
		gameSlotFruitManager.paint(pdCanvas, paint);
		gameSlotInfo.paint(pdCanvas, paint);
	}

	/****************************** event *************************************************************************/
	public boolean onTouch(int event_x, int event_y, boolean isPress) {
		switch (slotState) {
		case STATE_LOADING:
			// Returns before reaching gameSlotInfo, which is not yet built while loading.
			return false;
		case STATE_ADD_GOLD:
			// In ADD_GOLD the bet selector sees the touch first; if it does not consume it, the
			// touch falls through to the info panel, the only handler in the other states.
			if (gameXZSelect.event(event_x, event_y, isPress)) {
				return true;
			}
			break;
		
		}
		if (gameSlotInfo.event(event_x, event_y, isPress)) {
			return true;
		}
		return false;
	}

	/************************* event end *************************************************************************/

	public boolean gameLongPressEvent(int event_x, int event_y) {
		switch (slotState) {
		case STATE_LOADING:
			break;
		case STATE_ADD_GOLD:
			// Long presses reach only the bet selector, and only in ADD_GOLD; every other state
			// returns false.
			if (gameXZSelect.gameLongPressEvent(event_x, event_y)) {
				return true;
			}
			break;
		
		}

		return false;
	}
}
