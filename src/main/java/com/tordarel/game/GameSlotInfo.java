/*
 * Slot-game info panel that shows the player's coin and diamond balances, the winnings from the
 * current round and a timed notice line, and runs a small state machine over them. STATE_NONE
 * reloads both balances from UserDao and clears the winnings. STATE_GUESS, entered from outside
 * this class, shows three buttons and runs a GameCoinAnimation. STATE_COLLECT moves the winnings
 * into the displayed balance a step per frame, then returns to STATE_NONE and sets the scene to
 * STATE_END. The host calls run() each frame, paint() to draw and event() for touches; myGold and
 * myDiamond are static and so shared across instances.
 */
package com.tordarel.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.tordarel.data.UserDao;
import com.tordarel.main.GameApplication;
import com.tordarel.main.NoticeSpeaker;
import com.tordarel.util.CheckTime;
import com.tordarel.util.GameImageButton;
import com.tordarel.util.GameTextMeasure;
import com.tordarel.util.Logg;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.PDNumber;
import com.tordarel.util.WrSlotSound;
import com.tordarel.util.cint;

import java.util.Random;

public class GameSlotInfo
{

	public static final int STATE_NONE = 0;

	public static final int STATE_COLLECT = 1;

	public static final int STATE_GUESS = 2;


	/**
	 * Only room ids 0, 1 and 2 pick a title image; any other id leaves roombmg unset.
	 */
	public GameSlotInfo(GameActivity context)
	{
		this.context = context;
		switch (GameData.roomId)
		{
			case 0:
				roombmg = PDBitmap.getInstance().GetSiteBmp("image/game/words_novice.png");
				break;
			case 1:
				roombmg = PDBitmap.getInstance().GetSiteBmp("image/game/words_intermediate.png");
				break;
			case 2:
				roombmg = PDBitmap.getInstance().GetSiteBmp("image/game/words_regal.png");
				break;
			default:
				break;
		}
		goldbmg = PDBitmap.getInstance().GetSiteBmp("image/icon_coin.png");
		diamondbmg = PDBitmap.getInstance().GetSiteBmp("image/icon_diamond.png");
		shadowbmg = PDBitmap.getInstance().GetSiteBmp("image/game/bg_mycoin.png");
		goldtipbmg = PDBitmap.getInstance().GetSiteBmp("image/game/words_wincoins.png");
		ownShadowbmg = PDBitmap.getInstance().GetSiteBmp("image/game/bg_woncoin.png");
		// The diamond figure image is chosen by putting the room id into the file name, so room 1
		// loads diamond_1.png.
		diamondNumBmg = PDBitmap.getInstance().GetSiteBmp("image/game/diamond_" + GameData.roomId + ".png");
		// In room 2 the recharge button opens the quick-charge dialog with type 2; every other
		// room uses type 1.
		chargeButton = new GameImageButton("image/game/btn_recharge.png",
				"image/game/btn_recharge_press.png", null, 25, 170, new GameImageButton.CallBack()
		{

			@Override
			public void onClick()
			{
					if (GameData.roomId == 2)
						GameApplication.getInstance().showQuickChargeDialog(context, 2);
					else
						GameApplication.getInstance().showQuickChargeDialog(context, 1);
			}

		});

		tip = "钻石可兑换话费！";
		myGold = new cint(0);
		myDiamond = new cint(0);
		ownGold = new cint(0);
		// Must run after the three cint fields are created, since STATE_NONE writes into them.
		changeState(STATE_NONE);
		owngoldNums = new PDNumber(context, "image/game/won_num.png", 20, 30);
		mygoldNums = new PDNumber(context, "image/game/my_num.png", 16, 24);
		// The positive and negative buttons start the coin animation with true or false; a tap is
		// ignored while the animation is already displaying.
		positiveButton = new GameImageButton("image/game/btn_positive.png",
				"image/game/btn_positive_press.png", null, 350, 240, new GameImageButton.CallBack()
		{
			@Override
			public void onClick()
			{
				if (!gameCoinAnimation.isDisplay)
					gameCoinAnimation.display(true);
			}
		});
		negativeButton = new GameImageButton("image/game/btn_negative.png",
				"image/game/btn_negative_press.png", null, 460, 240, new GameImageButton.CallBack()
		{
			@Override
			public void onClick()
			{
				if (!gameCoinAnimation.isDisplay)
					gameCoinAnimation.display(false);
			}
		});
		// Collecting adds the whole win to the stored gold at once, so STATE_COLLECT only animates
		// the on-screen count.
		coinOutButton = new GameImageButton("image/game/btn_exchange_coin.png",
				"image/game/btn_exchange_coin_press.png", null, 570, 240, new GameImageButton.CallBack()
		{
			@Override
			public void onClick()
			{
				if (!gameCoinAnimation.isDisplay)
				{				  
				    	if(ownGold.get()>0)
				    	{
				    	    UserDao userDao=new UserDao();
							userDao.setGold(new cint(userDao.getGold().add(ownGold.get())));
							context.gameSence.gameSlotInfo.ownGold.set(ownGold);
					    	// A win at or above the room's notice threshold posts a priority
					    	// notice for 7000 ms, replacing any notice already showing.
					    	if(ownGold.get()>=GameData.noticeWinMinGolds[GameData.roomId]){
								String str="Congratulations "+userDao.getName()+" won "+ownGold.get()+NoticeSpeaker.winMsgs[GameData.roomId];
								setNotice(str,7000,true,0xFFDE9C06);
							}
				    	}
				    changeState(STATE_COLLECT);
				}
			}
		});
		gameCoinAnimation = new GameCoinAnimation(context);
		noticeBmg=PDBitmap.getInstance().GetSiteBmp("image/game/bg_announcement2.png");
	}

	/**
	 * Changes only the displayed balance by a signed amount; the stored gold in UserDao is left
	 * untouched.
	 */
	public void refresh(int gold)
	{
		myGold.add(gold);
	}

	/**
	 * STATE_NONE reloads both balances from storage and zeroes the winnings, and STATE_COLLECT
	 * restarts the frame counter; the new state is stored last.
	 */
	public void changeState(int state)
	{
		Logg.i("slot", "GameSlotInfo:state:" + state);
		switch (state)
		{
			case STATE_NONE:
				{
					UserDao usertDao=new UserDao();
					myGold.set(usertDao.getGold());
					myDiamond.set(usertDao.getDiamond());
				 ownGold.set(0);
				
				break;
		}
			case STATE_COLLECT:
				frame = 0;
				break;
		}
		this.state = state;
	}

	public void run()
	{
		if (state == STATE_COLLECT)
		{
			// The first bet sound plays on frame 0 and every sixth frame after it. changeState
			// resets frame so the cadence starts fresh.
			if (frame % 6 == 0)
				context.getSlotSound().play(WrSlotSound.SOUND_ADD_0, 0);
			int x;
			int y;
			// bigger winnings are transferred in bigger steps
			if (ownGold.get() > 100000)
			{
				x = 1;
				y = 10000;
			}
			else if (ownGold.get() > 50000)
			{
				x = 1;
				y = 1000;
			}
			else if (ownGold.get() > 10000)
			{
				x = 1;
				y = 200;
			}
			else if (ownGold.get() > 5000)
			{
				x = 1;
				y = 100;
			}
			else if (ownGold.get() > 1000)
			{
				x = 1;
				y = 20;
			}
			else if (ownGold.get() > 500)
			{
				x = 1;
				y = 5;
			}
			else if (ownGold.get() > 100)
			{
				x = 1;
				y = 2;
			}
			else
			{
				x = 1;
				y = 1;
			}
			if (ownGold.get() > 0 && frame % x == 0)
			{
				myGold.add(y);
				ownGold.minus(y);
			}
			// After the count reaches zero, up to nine more frames pass before the frame count is
			// a multiple of 10, giving a short pause before the round ends.
			if (ownGold.get() == 0 && frame % 10 == 0)
			{
				changeState(STATE_NONE);
				context.gameSence.changeState(GameSence.STATE_END);
			}
			frame++;
		}
		else if (state == STATE_GUESS)
		{
			gameCoinAnimation.run();
		}
		// Each frame has a 1-in-350 chance of a random notice of type 1 to 3; it is non-priority,
		// so it shows only when no notice is active.
		int rand = random.nextInt(350);
		if (rand == 0)
		{
			int type=random.nextInt(3)+1;
			
			setNotice(NoticeSpeaker.getNoticeStr(type), 7000, false,0xFFFFFFFF);
		}
	}

	Random random = new Random();
	int frame;
	GameActivity context;
	 Bitmap  goldbmg;
	Bitmap diamondbmg;
	Bitmap noticeBmg;
	int state;

	String tip;
	cint ownGold;
	Bitmap shadowbmg;
	Bitmap goldtipbmg;
	Bitmap ownShadowbmg;
	Bitmap roombmg;
	PDNumber owngoldNums;
	PDNumber mygoldNums;
	GameCoinAnimation gameCoinAnimation;
	GameImageButton positiveButton;
	GameImageButton coinOutButton;
	GameImageButton negativeButton;
	GameImageButton chargeButton;
	/**
	 * Written by refresh, by run during collection and by STATE_NONE; paint reads them.
	 */
	public static cint myGold;
	public static cint myDiamond;
	Bitmap diamondNumBmg;
	//notice
	Paint paint;
	/**
	 * Restarted whenever a notice is accepted; paint clears the notice once noticeShowTime
	 * milliseconds have passed.
	 */
	CheckTime noticeCheckTime = new CheckTime();
	String noticeStr;
	int noticeShowTime;
	int noticecolor;

	/**
	 * The recharge button is tried in every state, the other three only in STATE_GUESS; returns
	 * true as soon as one button handles the touch.
	 */
	public boolean event(int x, int y, boolean isPress)
	{
		boolean result = false;
		result = chargeButton.event(x, y, isPress);
		if (result)
			return true;
		if (state == STATE_GUESS)
		{

			result = positiveButton.event(x, y, isPress);
			if (result)
				return true;
			result = negativeButton.event(x, y, isPress);
			if (result)
				return true;
			result = coinOutButton.event(x, y, isPress);
			if (result)
				return true;
		}
		return result;
	}

	/**
	 * A non-priority notice is dropped while another notice is showing; a priority one always
	 * replaces it and restarts the timer.
	 */
	public void setNotice(String str, int noticeTime, boolean isPriority,int color)
	{
		if (isPriority || noticeStr == null)
		{
			noticeCheckTime.UpdateCheckTime();
			noticeStr = str;
			noticeShowTime = noticeTime;
			noticecolor=color;
		}
	}

	public void paint(PDCanvas pdCanvas, Paint paint)
	{
		paint.setColor(0xFFFFFFFF);
		paint.setTextSize(22);
		paint.setAlpha(180);
		paint.setAlpha(255);
		pdCanvas.drawBitmap(goldtipbmg, 425, 155, paint);
		pdCanvas.drawBitmap(ownShadowbmg, 422, 190, paint);
		pdCanvas.drawBitmap(roombmg, 58, 20, paint);
		pdCanvas.drawBitmap(shadowbmg, 40, 65, paint);
		pdCanvas.drawBitmap(shadowbmg, 40, 112, paint);
		pdCanvas.drawBitmap(goldbmg, 25, 65, paint);
		pdCanvas.drawBitmap(diamondbmg, 25, 112, paint);
		pdCanvas.drawBitmap(diamondNumBmg, 526, 313, paint);
		// Centers the digits in a 150-pixel box: 5 digits at width 20 take 100 pixels, so the
		// offset is 25 and drawing starts at x 455.
		String strWonGold = String.valueOf(ownGold.get());
		int temp = strWonGold.length() * owngoldNums.width;
		temp = (150 - temp) / 2;
		owngoldNums.paintNumLeft(ownGold.get(), temp + 430, 195, pdCanvas, this.paint);
		String strmyGold = String.valueOf(myGold.get());
		int temp1 = strmyGold.length() * mygoldNums.width;
		// Balances are centered the same way in a 130-pixel box starting at x 60.
		temp1 = (130 - temp1) / 2;
		mygoldNums.paintNumLeft(myGold.get(), temp1 + 60, 68, pdCanvas, paint);
		String strmyDiamond = String.valueOf(myDiamond.get());
		int temp2 = strmyDiamond.length() * mygoldNums.width;
		temp2 = (130 - temp2) / 2;
		mygoldNums.paintNumLeft(myDiamond.get(), temp2 + 60, 115, pdCanvas, paint);
		chargeButton.paint(pdCanvas, paint);
		
		if (noticeStr != null)
		{
		
			paint.setTextSize(17);
			paint.setColor(noticecolor);
			paint.setAlpha(207);
			GameTextMeasure.getInstance().measure(17, noticeStr);
			// Centers the measured text in a 412-pixel band starting at x 350; a 200-pixel string
			// starts at x 456.
			int x = (412 - GameTextMeasure.getInstance().getWidth()) / 2 + 350;
			int y = 95;
			pdCanvas.drawWrappedText(noticeStr, x, y, paint, 25,500);
		
			// Expiry is checked only while painting, so a notice disappears on the first frame
			// drawn after its time is up.
			if (noticeCheckTime.IsPassTime(noticeShowTime))
			{
				noticeStr = null;
			}
			paint.setAlpha(255);
		}
		
		// The guess controls and animation are drawn last so they appear above the rest of the
		// panel.
		if (state == STATE_GUESS)
		{
			positiveButton.paint(pdCanvas, paint);
			negativeButton.paint(pdCanvas, paint);
			coinOutButton.paint(pdCanvas, paint);
			gameCoinAnimation.paint(pdCanvas, paint);
		}
	}
	
	
	/**
	 * Builds a 120×150 ARGB_4444 bitmap with the notice background, then draws the text centered,
	 * wrapped to 112 pixels and offset by (6, 40).
	 */
	public Bitmap getNewBitMap(String text) { 
	    Bitmap newBitmap = Bitmap.createBitmap(120, 150, Bitmap.Config.ARGB_4444); 
	    Canvas canvas = new Canvas(newBitmap); 
	    canvas.drawBitmap(noticeBmg, 0, 0, null); 
	    TextPaint textPaint = new TextPaint(); 
	    textPaint.setAntiAlias(true); 
	    textPaint.setTextSize(16); 
	    StaticLayout sl = new StaticLayout(text, textPaint, newBitmap.getWidth()-8, Layout.Alignment.ALIGN_CENTER, 1, 0, false); 
	    canvas.translate(6, 40); 
	    sl.draw(canvas); 
	    return newBitmap; 
	} 


}
