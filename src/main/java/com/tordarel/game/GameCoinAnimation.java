/*
 * Runs the coin-guess round. display() fixes the result and starts a spin, run() advances one tick
 * per call, paint() draws the current frame, and after the spin and a result pause close() settles
 * the guess. A match doubles the current winnings and may award diamonds; a miss wipes them and
 * sends the scene to its end state. The matrix built by flip() carries the spin's narrowing and
 * widening from run() to paint().
 */
package com.tordarel.game;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.tordarel.data.UserDao;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.Util;
import com.tordarel.util.WrSlotSound;
import com.tordarel.util.cint;

public class GameCoinAnimation {
	// 状态
	public static final int STATE_ROTATE = 1;
	
	public static final int STATE_SHOW = 2;

	public static final int SCALE_FRAME_MAX = 5;

	boolean isDisplay;
	int count;
	int state;	
	int frame;
	int iFrame;
	GameActivity context;
	Matrix matrix;
	/**
	 * Shared by all instances and reloaded by each constructor; during the spin paint() shows
	 * index 0 while ispn is true and index 1 otherwise, and on the result screen index 1 for a
	 * true result.
	 */
	public static Bitmap[] allcoinbmgs=new Bitmap[2];
	boolean ispn;
	boolean resultzhengfan;
	boolean selectzhengfan;

	public GameCoinAnimation(GameActivity context) {
		this.context = context;
		for (int i = 0; i < 2; i++) {
			allcoinbmgs[i]=PDBitmap.getInstance().GetSiteBmp("image/game/coin_" + i + ".png");
		}
		
		matrix = new Matrix();
	}

	public void display(boolean selectBS) {
		if (!isDisplay) {
			context.getSlotSound().play(WrSlotSound.SOUND_COIN, 0);
			frame = 0;
			ispn = false;
		    this.selectzhengfan=selectBS; 
		    // The outcome is decided here at the start; the spin that follows is only animation.
		    resultzhengfan=	GameSlotStrategy.getGuessBigSmall(selectBS);
		    
			state = STATE_ROTATE;
			// Sets the matrix before the first paint; after close() iFrame is 0, so the coin
			// starts at full width.
			flip(false);
			isDisplay = true;
		}
	}

	public void close() {
		if (resultzhengfan==selectzhengfan) {//结果相同
			context.getSlotSound().play(WrSlotSound.SOUND_COINWIN, 0);
			context.gameSence.gameSlotInfo.ownGold.mul(2);
			if(GameSlotStrategy.guessCount>=3){
				UserDao user = new UserDao();
				// Example: roomId 1 with guessCount 4 gives 3 + 4 - 3 = 4 diamonds, the same sum
				// used for the notice text and for the award.
				String notice="Congratulations "+user.getName()+" to guess guess coin "+GameSlotStrategy.guessCount+" times "+(GameData.guessDiamonds[GameData.roomId]+GameSlotStrategy.guessCount-3)+" diamond";
				context.gameSence.gameSlotInfo.setNotice(notice,3000, true,0xFFDE9C06);
				user.setDiamond(new cint(user.getDiamond().add(GameData.guessDiamonds[GameData.roomId]+GameSlotStrategy.guessCount-3)));
				context.gameSence.gameSlotInfo.myDiamond.set(user.getDiamond());
			}
			else{
				context.gameSence.gameSlotInfo.setNotice("Guess again "+(3-GameSlotStrategy.guessCount)+" times or more available diamond award！", 3000, true,0xFFDE9C06);
			}
		} else {
			context.gamehHandler.sendEmptyMessage(GameActivity.MESSAGE_DIAMOND);
			context.getSlotSound().play(WrSlotSound.SOUND_COINFAIL, 0);
			context.gameSence.gameSlotInfo.ownGold.set(0);
			context.gameSence.gameSlotInfo.changeState(GameSlotInfo.STATE_NONE);
			context.gameSence.changeState(GameSence.STATE_END);
			
		}
	
		// Resetting here lets the next display() start a new round; while isDisplay is true,
		// display() ignores calls.
		frame = 0;
		iFrame = 0;
		count = 0;
		state = 0;
		isDisplay = false;
	}

	/**
	 * Timing: in the rotate state frame runs 0 to 19 four times (80 ticks), then the show state
	 * counts 40 more ticks and calls close(). iFrame always equals frame % 5 because frame wraps
	 * at 20.
	 */
	public void run() {
		if (isDisplay) {
			if (state == STATE_ROTATE) {
				// Frames 0-4 narrow the coin, 5-9 widen it, 10-14 narrow and 15-19 widen; ispn is
				// set on frame 4 and cleared on frame 14, so the image chosen in paint() changes
				// each time the coin reaches its narrowest.
				if (!ispn) {
					if (frame < 5) {
						flip(false);
					}
					if (frame==4) {
						ispn=true;
					}
					if (frame>=15&&frame<20) {
						flip(true);
					}
					
				} else {
					if (frame>=5&&frame<10) {
						flip(true);
					}
					if (frame>=10&&frame<15) {
						flip(false);
					}
					if (frame==14) {
						ispn=false;
					}
				}
			
				frame++;
				iFrame++;
				if (iFrame == 5) {
					iFrame = 0;
				}
				if (frame == 20) {
					frame = 0;
					count++;
				}
				if (count == 4) {
					state = STATE_SHOW;
					frame = 0;
				}
			}else if (state == STATE_SHOW) {
				frame++;
				if (frame == 40) {
					close();
				}
			}
		
		}
	}

  private void flip(boolean bFliped){
	  matrix.reset();
	  float scale;
	  if (!bFliped)
      {
          scale = (SCALE_FRAME_MAX - iFrame) / (float)(SCALE_FRAME_MAX);
      }
      else
      {
          scale = iFrame / (float)(SCALE_FRAME_MAX);
      }
	  matrix.setScale(scale, 1.0f);
      int x = 350;
      // The int += float truncates; scale 0.2 gives x = 350 + 40 = 390, shifting the narrower coin
      // right by up to 50.
      x += 50 * (1.0f - scale) ;
      int y = 145;
	  matrix.postTranslate(Util.getNewX(x),Util.getNewY(y));
  }
	
	public void paint(PDCanvas pdCanvas, Paint paint) {
		if (isDisplay) {
			pdCanvas.drawColor(0xAF050505);// 半透
			if (state == STATE_ROTATE) {
				if (ispn) {
					pdCanvas.canvas.drawBitmap(allcoinbmgs[0], matrix, paint);
				} else {
					pdCanvas.canvas.drawBitmap(allcoinbmgs[1], matrix, paint);
				}
			
			}else if (state == STATE_SHOW) {
				if (resultzhengfan) {
					pdCanvas.drawBitmap(allcoinbmgs[1], 350, 145, paint);
				} else {
					pdCanvas.drawBitmap(allcoinbmgs[0], 350, 145, paint);
				}
	
			}
		}
	}
}
