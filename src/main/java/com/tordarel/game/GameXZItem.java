/*
 * One bet slot, selected by index 0 to 7. The constructor places slots 80 pixels apart from x 30,
 * picks the slot's icon, and builds a 74 by 88 button. A click on that button stakes one unit on
 * GameData.xzItemValues[index] and charges the room rate from the player's gold. paint draws the
 * background, the icon, the slot's multiple from rates, and the current stake centred in a
 * 48-pixel field. event and gameLongPressEvent forward touches to that button.
 */
package com.tordarel.game;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.tordarel.util.GameRectButton;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.WrSlotSound;
import com.tordarel.util.cint;

public class GameXZItem {

	/**
	 * Multiple drawn on each slot, looked up by index in paint.
	 */
	public final static cint[] rates = {new cint(50),new cint(40),new cint(30),new cint(20),new cint(15),new cint(10),new cint(8),new cint(5)};

	public final static int xzItemBaseX=30;
	public final static int xzItemBaseY=385;
	
	public final static int itemIndexX=13;
	public final static int itemIndexY=32;
	
	GameActivity context;
	GameXZSelect gameXZSelect;
	
	int xzItemX;
	int xzItemY;
	int index;
	
	Bitmap itemBmg;
	Bitmap itemIndexBmg;
	
	GameRectButton xzButton;
	public GameXZItem(final GameActivity context,final  GameXZSelect gameXZSelect,final int index) {
		this.context = context;
		this.gameXZSelect = gameXZSelect;
		// Every slot starts with the first background bitmap held by gameXZSelect.
		itemBmg = gameXZSelect.xzItemBmgs[0];
		
		this.index = index;
		// For example, index 3 sits at x 270.
		xzItemX = index*80+xzItemBaseX;
		xzItemY = xzItemBaseY;
		// An index outside 0 to 7 leaves itemIndexBmg null.
		switch(index){
		case 0:
			itemIndexBmg = PDBitmap.getInstance().GetSiteBmp("image/game/icon_bet_bar.png");
		break;
		case 1:
			itemIndexBmg = PDBitmap.getInstance().GetSiteBmp("image/game/icon_bet_777.png");
		break;
		case 2:
			itemIndexBmg = PDBitmap.getInstance().GetSiteBmp("image/game/icon_bet_star.png");
		break;
		case 3:
			itemIndexBmg = PDBitmap.getInstance().GetSiteBmp("image/game/icon_bet_xigua.png");
		break;
		case 4:
			itemIndexBmg = PDBitmap.getInstance().GetSiteBmp("image/game/icon_bet_lingdang.png");
		break;
		case 5:
			itemIndexBmg = PDBitmap.getInstance().GetSiteBmp("image/game/icon_bet_bolo.png");
		break;
		case 6:
			itemIndexBmg = PDBitmap.getInstance().GetSiteBmp("image/game/icon_bet_juzi.png");
		break;
		case 7:
			itemIndexBmg = PDBitmap.getInstance().GetSiteBmp("image/game/icon_bet_pingguo.png");
		break;
		}
		
		
		xzButton = new GameRectButton(xzItemX,xzItemY,xzItemX+74,xzItemY+88,new GameRectButton.CallBack() {
			
			@Override
			public void onClick() {
				// Sound ids are offset from SOUND_ADD_0 by slot index.
				context.getSlotSound().play(WrSlotSound.SOUND_ADD_0+index, 0);
				
				// While isNewGame is set, the first tap clears every slot's stake before this one
				// is added.
				if(gameXZSelect.isNewGame){
					GameData.clearXZValue();
					gameXZSelect.isNewGame=false;
				}

				// Each tap stakes one unit and costs roomXZRates of the current room. When gold is
				// short, MESSAGE_XZ_NOGOLD goes to the handler and nothing is staked.
				if(context.gameSence.gameSlotInfo.myGold.get()>=GameData.roomXZRates[GameData.roomId]){
					GameData.xzItemValues[index].add(1);
					context.gameSence.gameSlotInfo.myGold.minus(GameData.roomXZRates[GameData.roomId]);
				}else{
					context.gamehHandler.sendEmptyMessage(GameActivity.MESSAGE_XZ_NOGOLD);
					//发送消息金币不足.
				}
			}
		});
		
	
	}

	public boolean event(int x, int y, boolean isPress) {
		return  xzButton.event(x, y, isPress);

	}
	
	public boolean gameLongPressEvent(int x, int y){
		return  xzButton.LongPressEvent(x, y);

	}
	
	
	public void paint(PDCanvas pdCanvas,Paint paint){
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		
		pdCanvas.drawBitmap(itemBmg,xzItemX, xzItemY, paint);
		pdCanvas.drawBitmap(itemIndexBmg,xzItemX+itemIndexX, xzItemY+itemIndexY, paint);
		
		paint.setTextSize(14f);
		paint.setColor(Color.BLACK);
		// Two-digit multiples start 4 pixels further left so the text stays roughly centred.
		if(rates[index].get()>=10)
			pdCanvas.drawText(rates[index].get()+"", xzItemX +28, xzItemY+76, paint);
		else
			pdCanvas.drawText(rates[index].get()+"", xzItemX + 32, xzItemY+76, paint);
		
		paint.setTypeface(Typeface.MONOSPACE);

		String xznum = String.valueOf(GameData.xzItemValues[index].get());
		// With 10-pixel digits, a stake of 12 is 20 pixels wide, so the offset is (48-20)/2=14.
		int temp = (xznum.length()*gameXZSelect.xzNumber.width);
		temp = (48-temp)/2;
		
		gameXZSelect.xzNumber.paintNumLeft(GameData.xzItemValues[index].get(), xzItemX+itemIndexX+temp, xzItemY+14, pdCanvas, paint);
	}
}
