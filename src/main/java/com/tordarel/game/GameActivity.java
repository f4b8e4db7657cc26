/*
 * Hosts the slot game full-screen: it stops the lobby music, builds the GameSence scene and then
 * the GameView set as its content, and turns message codes from game code into top-up dialogs. The
 * scene's isSoundPause flag is shared with the pause and resume callbacks so that pause work runs
 * once per pause.
 */
package com.tordarel.game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.tordarel.main.GameApplication;
import com.tordarel.util.WrSlotSound;

public class GameActivity extends Activity {

	GameView gameView;
	WrSlotSound slotSound;
	public static final int MESSAGE_XZ_NOGOLD = 1;
	public static final int MESSAGE_DIAMOND = 2;
	public static final int MESSAGE_Boost = 3;

	public GameSence gameSence;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		GameApplication.getInstance().stopLobBGMusic();// 停掉大厅BGM
		// The scene is created first; its constructor already enters the loading state and starts
		// the background init thread.
		gameSence = new GameSence(this);
		gameView = new GameView(this);

		setContentView(gameView);
	}

	/**
	 * Created during construction, so it is bound to the looper of the thread that builds the
	 * activity; senders post a code and each code opens the quick-charge dialog with its own
	 * argument (0, 3 or 6).
	 */
	public Handler gamehHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_XZ_NOGOLD:
				Toast.makeText(GameActivity.this, "Gold is not enough",
						Toast.LENGTH_SHORT).show();
				GameApplication.getInstance().showQuickChargeDialog(
						GameActivity.this,
						0);
				break;
			case MESSAGE_DIAMOND:
				GameApplication.getInstance().showQuickChargeDialog(
						GameActivity.this,
						3);

				break;
			case MESSAGE_Boost:
				GameApplication.getInstance().showQuickChargeDialog(
						GameActivity.this,
						6);
				break;
			}
		}
	};

	protected void onResume() {

		if (gameSence.isSoundPause) {
			gameSence.isSoundPause = false;
		}

		super.onResume();
	}

	protected void onPause() {
		// The flag keeps the music from being stopped twice; onResume only clears it and does not
		// restart any sound.
		if (!gameSence.isSoundPause) {
			GameApplication.getInstance().stopWrSlotWinMusic();
			GameApplication.getInstance().SetSoundPause();
			gameSence.isSoundPause = true;
		}

		super.onPause();

	}

	public WrSlotSound getSlotSound() {
		return GameApplication.getInstance().wrSlotSound;
	}

	public boolean getSoundState(){
		return gameSence.isSoundPause;
	}
}
