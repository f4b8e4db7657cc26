/*
 * Hosts the game on a SurfaceView and drives it from a thread of its own. surfaceCreated starts a
 * loop that, about every REFREASH_RATE milliseconds, runs gameSence's logic step and then paints
 * it onto a canvas cleared to transparent. surfaceDestroyed stops the loop and waits for the
 * thread to end. Touches go to gameSence on the UI thread, first as a possible long press and then
 * as a press or release.
 */
package com.tordarel.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Date;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	
	/**
	 * Target frame length in milliseconds; a frame slower than this is followed by no sleep at
	 * all.
	 */
	public static final int REFREASH_RATE=20;

	private GameActivity context;
	
	private SurfaceHolder surfaceHolder;
	private Canvas canvas; 
	private Paint paint;

	Thread gameThread;
	/**
	 * volatile so that the loop thread sees the false that onThreadPause writes from the UI
	 * thread.
	 */
	private volatile boolean isRun;
	
	public GameView(GameActivity context) {
		super(context);
		this.context = context;
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);
		
		this.setKeepScreenOn(true);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		isRun = true;
		gameThread = new Thread(this,"gameThread");
		gameThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		onThreadPause();
		
		try {
			// Blocks until the loop finishes its current frame, so nothing draws on the surface
			// after this callback returns.
			gameThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	}


	@Override
	public void run() {
		long sleep_time = 0;
		// A frame that takes 8 ms sleeps for 12 ms; one that takes 25 ms gives -5, which the clamp
		// turns into 0.
		while(isRun){
			Date start_time = new Date();
			/**
			 * 游戏业务逻辑代码
			 */
			context.gameSence.run();

			/**
			 * 游戏业务展示代码
			 */
			drawView();
			
			/**
			 * 刷新频率控制
			 */
			sleep_time =REFREASH_RATE-(new Date().getTime()-start_time.getTime());
			sleep_time = Math.max(0, sleep_time);
			
			try {
				Thread.sleep(sleep_time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		};
	}

	public synchronized void onThreadPause() {
		isRun=false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event, moves included, is offered to gameLongPressEvent; only down and up become
		// button presses.
		int x = (int) event.getX();
		int y = (int) event.getY();
		
		gameLongPressEvent(x, y);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			gameButtonEvent(x, y, true);
			break;
		case MotionEvent.ACTION_UP:
			gameButtonEvent(x, y, false);
			break;
		default:
				
			break;
			
		}

		// Returning true keeps the view receiving the rest of each gesture after ACTION_DOWN.
		return true;
	}

	
	private void drawView(){
		// Only a canvas locked in this frame is unlocked below; the last frame's is already posted.
		canvas = null;
		try{
			if(surfaceHolder.getSurface().isValid()&&surfaceHolder!=null){
				
				canvas = surfaceHolder.lockCanvas();
				
				if (canvas != null) {

					canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					synchronized (surfaceHolder) {
						
						context.gameSence.paint(canvas, paint);
						
					}
				}
				
				}
				// An invalid surface skips this frame; the system calls surfaceCreated for a new one.
			
		}catch(final Exception ex){
			ex.printStackTrace();
		}
		finally {
			// Unlocks only when lockCanvas returned a canvas, which includes the case where paint
			// threw, so the surface is not left locked.
			if (canvas != null && surfaceHolder != null) {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
	

	public void gameButtonEvent(int x,int y, boolean isPress){
	
		if(context.gameSence.onTouch(x, y, isPress)){
			return;
		}
	}
	
	public void gameLongPressEvent(int x,int y){
		
		if(context.gameSence.gameLongPressEvent(x, y)){
			return;
		}
	}
}
