/*
 * Runs one shower of up to twelve coins. start places them at fixed tree positions with random
 * landing heights, each run call advances every coin one step, and paint draws them. Once every
 * coin has faded, it credits the tree level's gold one time and refreshes the view.
 */
package com.tordarel.main;

import android.graphics.Paint;

import com.tordarel.util.PDCanvas;
import com.tordarel.util.cint;

import java.util.Random;

/**
 * Function: Animation for golds falling to the ground
 * 
 *
 */
public class TreeGoldAnima {

	/**
	 * Start points paired by index with treeGoldY; a count above 12 throws.
	 */
	public static final int[]treeGoldX={
		390,
		420,
		360,
		455,
		330,
		390,
		435,
		395,
		360,
		410,
		430,
		330
	};
	public static final int[]treeGoldY={
		150,
		195,
		230,
		225,
		200,
		205,
		155,
		250,
		175,
		120,
		260,
		242
	};
	TreeGold[] treeGolds;
	MainActivity context;
	MoneyTreeView moneyTreeView;
	boolean isRun;
	public TreeGoldAnima(MainActivity context,MoneyTreeView moneyTreeView){
		this.context=context;
		this.moneyTreeView=moneyTreeView;
	}
	int[] treeGoldfinalY;
	int finshCount;
	int count;
	public void start(int count){
		finshCount=0;
		this.count=count;
		treeGoldfinalY=  new int[count];
		treeGolds=new TreeGold[count];
		for (int i = 0; i < treeGolds.length; i++) {
			// Landing height is 300 to 319.
			treeGoldfinalY[i]=  new Random().nextInt(20)+300;
			treeGolds[i]=new TreeGold(context,
					treeGoldX[i],
					treeGoldY[i],
					treeGoldfinalY[i]);
		}
		isRun=true;
	}
	public void run(){
		if(isRun){
			for (int i = 0; i < treeGolds.length; i++) {
				if(treeGolds[i].state==TreeGold.STATE_DOWN){
					int x=treeGolds[i].iMoveX;
					int y=treeGolds[i].iMoveY+5;
					treeGolds[i].movePos(x,y);
					// A coin starting at y 150 and landing at 303 switches after 30 steps, when
					// its offset reaches 150.
					if(treeGolds[i].finalY-(treeGolds[i].nPosY+treeGolds[i].iMoveY)<5){
						treeGolds[i].state=TreeGold.STATE_DISAPPEAR;
					}
				}
				else if(treeGolds[i].state==TreeGold.STATE_DISAPPEAR){
					treeGolds[i].alpha=treeGolds[i].alpha-10;
					// Alpha goes 255, 245 … 5 over 25 steps; moving to STATE_NONE stops a coin
					// from being counted twice.
					if(treeGolds[i].alpha<10){
						finshCount++;
						treeGolds[i].state=TreeGold.STATE_NONE;
					}
				}
			}
			if(finshCount==count){
				isRun=false;
				// The reward depends only on tree level, not on count; with count 0, it is
				// credited on the first run.
				cint goldrise=StaticDataManger.treeGolds[MoneyTreeView.treelv.get()-1];
				moneyTreeView.userDao.setGold(new cint(moneyTreeView.userDao.getGold().add(goldrise)));
				moneyTreeView.refresh();
			}
		}
	}
	public void paint(PDCanvas canvas, Paint paint) {
		if(isRun){
			for (int i = 0; i < treeGolds.length; i++) {
				treeGolds[i].paint(canvas,paint);
			}
		}
	}
}
