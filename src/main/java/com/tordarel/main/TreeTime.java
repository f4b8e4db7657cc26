/*
 * Counts the seconds since the tree was last shaken, using a daemon timer that ticks every second
 * and sets isCanYaoYiYao after 600 seconds. ProcessYaoYiYao clears the flag and stores the current
 * time as the new start.
 */
package com.tordarel.main;

import com.tordarel.data.UserDao;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * Function: Class for managing money tree timer functionality within the game.
 */
public class TreeTime {

	public static final int treeGetTime = 599;

	private Timer mTimer = new Timer(true);
	volatile boolean isCanYaoYiYao;
	UserDao userDao;
	long dataTime;
	long nowTime;

	private TimerTask mTimerTask = new TimerTask() {
		public void run() {
			// Locked with ProcessYaoYiYao, so a tick never sees a shake half stored.
			synchronized (TreeTime.this) {
			// A stored time later than the counter is reset to the counter, so the wait restarts
			// instead of going negative.
			if(nowTime-dataTime<0){
				userDao.setTreeTime(nowTime);
				dataTime=userDao.getTreeTime();
			}
			else if (nowTime - dataTime >= 600) {
				isCanYaoYiYao=true;
			}
			// Moves forward one per tick rather than rereading the clock.
			nowTime++;
			}
		}
	};

	public synchronized void ProcessYaoYiYao() {
		isCanYaoYiYao = false;
		nowTime = System.currentTimeMillis() / 1000;
		userDao.setTreeTime(nowTime);
		dataTime=userDao.getTreeTime();
	}
	public synchronized int getTimeDiffer(){
		return (int) (nowTime-dataTime);
	}
	public TreeTime() {
		userDao = new UserDao();
		dataTime = userDao.getTreeTime();
		nowTime = System.currentTimeMillis() / 1000;
		start();
	}

	/**
	 * The constructor already calls this, so a second call, or one made after stop, throws
	 * IllegalStateException.
	 */
	public void start() {
		if (mTimer != null && mTimerTask != null)
			mTimer.schedule(mTimerTask, 1000, 1000);
	}

	public void stop() {
		if (mTimerTask != null) {
			mTimerTask.cancel();
		}
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

}
