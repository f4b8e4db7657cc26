/*
 * Builds the lobby and passes touches through its layers from the top down: the settings popup,
 * then the bottom bar, then the three room buttons. onDraw paints them in the reverse order, so
 * the layer drawn last also sees touches first. A room button calls enterRoom, which checks the
 * stored gold against the room's minimum before it sets GameData.roomId and starts GameActivity.
 * MainGold is given this view so that its refresh can request a redraw.
 */
package com.tordarel.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tordarel.data.UserDao;
import com.tordarel.game.GameActivity;
import com.tordarel.game.GameData;
import com.tordarel.util.GameImageButton;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

/**
 * The lobby: gold and diamonds, the notice banner, the three rooms, the bottom bar and the
 * settings popup on top.
 */
public class MainView extends View {
	MainActivity context;
	Bitmap backBmg;
	MainGold mainGold;
	NoticeShow noticeShow;
	/**
	 * Indexes 0 to 2 are room ids, and roomBmgs, roomX and GameData.RoomMinGolds are read at the
	 * same index.
	 */
	GameImageButton[] roomButtons = new GameImageButton[3];
	static final String[] roomBmgs = { "image/game/words_novice.png",
			"image/game/words_intermediate.png", "image/game/words_regal.png" };
	static final int[] roomX = { 100, 330, 560 };
	static final int roomY = 230;
	MainbottomItems mainbottomItems;
	SettingSelect settingSelect;

	public MainView(MainActivity context) {
		super(context);
		this.context = context;
		backBmg = PDBitmap.getInstance().GetSiteBmp("image/bg_brown.jpg");
		mainGold = new MainGold(this);
		noticeShow = new NoticeShow(context, this);
		for (int i = 0; i < roomButtons.length; i++) {
			// Each callback captures its own final copy, because the loop variable cannot be
			// captured.
			final int roomId = i;
			roomButtons[i] = new GameImageButton(roomBmgs[i], null, null, roomX[i], roomY,
					new GameImageButton.CallBack() {
						@Override
						public void onClick() {
							enterRoom(roomId);
						}
					});
		}
		mainbottomItems = new MainbottomItems(context);
		settingSelect = new SettingSelect(context);
	}

	void enterRoom(int roomId) {
		// Gold is read fresh from storage, not from mainGold's cached value. When it is below the
		// minimum, only the toast shows and GameData.roomId keeps its old value.
		if (new UserDao().getGold().get() < GameData.RoomMinGolds[roomId]) {
			Toast.makeText(context, "You need at least " + GameData.RoomMinGolds[roomId]
					+ " Gold to enter this room!", Toast.LENGTH_SHORT).show();
			return;
		}
		// roomId is static and is set before the activity starts, so GameActivity reads it as the
		// room to open.
		GameData.roomId = roomId;
		context.startActivity(new Intent(context, GameActivity.class));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			boolean isPress = event.getAction() == MotionEvent.ACTION_DOWN;
			// The popup is on top, so it sees the touch first.
			if (!settingSelect.event(x, y, isPress) && !mainbottomItems.event(x, y, isPress)) {
				for (GameImageButton roomButton : roomButtons) {
					if (roomButton.event(x, y, isPress)) {
						break;
					}
				}
			}
		}
		postInvalidate();
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		PDCanvas pdCanvas = new PDCanvas(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.MONOSPACE);
		pdCanvas.drawBitmap(backBmg, 0, 0, paint);
		mainGold.paint(pdCanvas, paint);
		noticeShow.paint(pdCanvas, paint);
		paint.setTextSize(18);
		paint.setColor(0xFFFFFFFF);
		for (int i = 0; i < roomButtons.length; i++) {
			roomButtons[i].paint(pdCanvas, paint);
			// Each label sits at its button's x, 70 units below the button's y.
			pdCanvas.drawText("Min " + GameData.RoomMinGolds[i] + " Gold", roomX[i], roomY + 70, paint);
		}
		mainbottomItems.paint(pdCanvas, paint);
		// The popup is drawn last, so it covers everything else.
		settingSelect.paint(pdCanvas, paint);
	}
}
