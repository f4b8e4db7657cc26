/*
 * Drives MainActivity through taps at fixed screen coordinates and checks three things. The lobby
 * must show the stored balances with sound on. A room may open only when there is enough gold,
 * with GameData.roomId following the room index. The settings panel toggles sound, starts or drops
 * the lobby music, and opens help.
 */
package com.tordarel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.tordarel.AppTestCase;
import com.tordarel.data.UserDao;
import com.tordarel.game.GameActivity;
import com.tordarel.game.GameData;

import org.junit.Test;

import java.lang.reflect.Field;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest extends AppTestCase {

	@Test
	public void lobbyStartsWithTheStoredGold() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.getApplication() instanceof GameApplication);
		assertEquals(activity.mainView, shadowOf(activity).getContentView());
		// A fresh lobby is expected to show 1000 gold and 0 diamonds from storage.
		assertEquals(1000, activity.mainView.mainGold.gold);
		assertEquals(0, activity.mainView.mainGold.diamond);
		assertEquals(activity, MainActivity.mActivity);
		assertTrue(GameApplication.getInstance().getSondOffOn());
	}

	@Test
	public void beginnerOpensTheGameAndMediumIsRefusedAt1000Gold() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainView view = activity.mainView;

		// Room 1 needs 2000 gold, so at 1000 the tap only shows a toast and starts no activity.
		tap(view, MainView.roomX[1] + 10, MainView.roomY + 10);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("You need at least 2000 Gold to enter this room!", ShadowToast.getTextOfLatestToast());

		tap(view, MainView.roomX[0] + 10, MainView.roomY + 10);
		assertOpened(activity, GameActivity.class);
		assertEquals(0, GameData.roomId);

		// Raising stored gold to 6000 lets the same lobby open room 2 without being rebuilt.
		new UserDao().setGold(new com.tordarel.util.cint(6000));
		tap(view, MainView.roomX[2] + 10, MainView.roomY + 10);
		assertOpened(activity, GameActivity.class);
		assertEquals(2, GameData.roomId);
		// Starting a game leaves the lobby running underneath it.
		assertFalse(activity.isFinishing());
	}

	/**
	 * Reads the private static LobMeidiaPlayer field by reflection. A null result means no lobby
	 * player exists.
	 */
	private static MediaPlayer lobbyMusic() throws Exception {
		Field field = GameApplication.class.getDeclaredField("LobMeidiaPlayer");
		field.setAccessible(true);
		return (MediaPlayer) field.get(null);
	}

	@Test
	public void settingsToggleSoundAndOpenHelp() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainView view = activity.mainView;
		assertTrue(lobbyMusic().isPlaying());

		tap(view, 650, 428); // settings
		assertTrue(view.settingSelect.isDisplay);
		tap(view, 580, 365); // sound off
		assertFalse(GameApplication.getInstance().getSondOffOn());
		// Turning sound off drops the player entirely rather than only pausing it, and the second
		// tap on the same spot creates a new one that is playing.
		assertNull(lobbyMusic());
		tap(view, 580, 365); // sound on
		assertTrue(GameApplication.getInstance().getSondOffOn());
		assertTrue(lobbyMusic().isPlaying());

		tap(view, 655, 365); // help
		// The intent returned by assertOpened is passed to buildActivity, so HelpActivity starts
		// with exactly what the lobby sent.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
				assertOpened(activity, HelpActivity.class)).setup().get();
		assertTrue(help.textView.getText().toString().startsWith("This is a classic arcade game."));
		// The back tap at 45,20 finishes help rather than starting another screen.
		tap(help.helpView, 45, 20); // back
		assertTrue(help.isFinishing());
	}
}
