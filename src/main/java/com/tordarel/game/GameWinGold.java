/*
 * Keeps a GameActivity reference; its run and paint methods are empty, so it changes nothing and
 * draws nothing.
 */
package com.tordarel.game;

import android.graphics.Paint;

import com.tordarel.util.PDCanvas;

public class GameWinGold {

	GameActivity context;
	
	public GameWinGold(GameActivity context) {
		this.context = context;
	}


	public void run(){
		
		
		
	}
	
	public void paint(PDCanvas pdCanvas, Paint paint){
		
		
	}
	
}
