package com.tordarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tordarel.data.DBHelper;
import com.tordarel.game.GameActivity;
import com.tordarel.game.GameSence;
import com.tordarel.main.GameApplication;
import com.tordarel.main.MainActivity;
import com.tordarel.util.Util;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Shared set-up for the tests: the host's media player plays, each test's database is closed
 * after it, and taps go to views at design coordinates. Canvas draws real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestCase {

	@Before
	public void mediaPlays() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void closeApp() {
		GameApplication.getInstance().treeTime.stop();
		DBHelper.closeSqliteDB();
	}

	public static void press(View view, int x, int y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
	}

	public static void release(View view, int x, int y) {
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** A press and a release at design point (x, y), then the main looper runs. */
	public static void tap(View view, int x, int y) {
		press(view, x, y);
		release(view, x, y);
		idle();
	}

	/** The screen that "from" started last, checked to be the given one. */
	public static Intent assertOpened(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Starts the lobby, taps a button of its bottom bar and starts the screen it opens. */
	public static <T extends Activity> T openFromLobby(Class<T> screen, int x) {
		Activity lobby = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(shadowOf(lobby).getContentView(), x, 428);
		return Robolectric.buildActivity(screen, assertOpened(lobby, screen)).setup().get();
	}

	/** Starts a game screen and waits for its loader thread. */
	public static GameActivity startGame(Intent intent) throws InterruptedException {
		GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		for (int i = 0; i < 200 && game.gameSence.getState() == GameSence.STATE_LOADING; i++) {
			Thread.sleep(50);
		}
		return game;
	}

	public static View contentOf(Dialog dialog) {
		return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Util.getNewX(x), Util.getNewY(y), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
