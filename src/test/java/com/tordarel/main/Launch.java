/*
 * Waits a bounded time for the lobby to load, then draws and saves each screen to a PNG file.
 * After the lobby image, it taps the first room and takes the intent that tap started. It starts
 * the game from that intent through startGame and saves the game image the same way.
 */
package com.tordarel.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import com.tordarel.AppTestCase;
import com.tordarel.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): the manifest's application and MainActivity on an 800x480
 * landscape screen. It writes the lobby to target/lobby.png, taps Beginner and writes the game
 * it opens to target/game.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends AppTestCase {

	@Test
	public void start() throws Exception {
		MainActivity lobby = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The notice text can still be null after setup, so the loop polls every 100 ms for up to
		// 10 seconds. If the deadline passes, the lobby is saved anyway.
		long end = System.currentTimeMillis() + 10000;
		while (lobby.mainView.noticeShow.noticeStr == null && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		save(lobby, "lobby.png");

		tap(lobby.mainView, MainView.roomX[0] + 10, MainView.roomY + 10);
		// The room tap must have started an activity, because the next line reads the intent's
		// component.
		Intent intent = shadowOf(lobby).getNextStartedActivity();
		System.out.println("Beginner opened " + intent.getComponent().getClassName());
		GameActivity game = startGame(intent);
		save(game, "game.png");
	}

	private static void save(Activity activity, String name) throws Exception {
		View view = shadowOf(activity).getContentView();
		// The bitmap is fixed at 800x480 to match the landscape screen, whatever size the content
		// view reports.
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A game screen is drawn through its scene's paint method; any other activity draws its
		// content view.
		if (activity instanceof GameActivity) {
			((GameActivity) activity).gameSence.paint(canvas, new android.graphics.Paint());
		} else {
			view.draw(canvas);
		}
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// directory does not exist.
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file.getAbsolutePath());
	}
}
