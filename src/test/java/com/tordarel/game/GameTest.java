/*
 * Plays rooms through the real GameActivity, tapping at design coordinates and calling the game
 * loop's run by hand, so each step happens in a set order. A round goes like this: bets, then
 * Start, which takes the bet from stored gold and counts a game, then the light run, then either a
 * payout back to betting or the coin guess. fixResult is called after Start and replaces the
 * result set by then with one known light. Stored gold from UserDao and GameSlotInfo.myGold are
 * checked side by side.
 */
package com.tordarel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.tordarel.AppTestCase;
import com.tordarel.data.UserDao;
import com.tordarel.main.GameApplication;
import com.tordarel.main.QuickChargeDialog;
import com.tordarel.util.cint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppTestCase {
	GameActivity game;
	View view;

	/** Opens a room as the lobby does and waits for the loader thread. */
	void openRoom(int roomId) throws InterruptedException {
		GameData.roomId = roomId;
		game = startGame(null);
		view = shadowOf(game).getContentView();
		// The room must reach betting once loading ends, or else the wait ran out.
		assertEquals(GameSence.STATE_ADD_GOLD, game.gameSence.getState());
	}

	void bet(int slot, int times) {
		for (int i = 0; i < times; i++) {
			// Bet slots sit 80 units apart from xzItemBaseX, and each tap lands 10 units inside
			// its slot.
			tap(view, GameXZItem.xzItemBaseX + slot * 80 + 10, GameXZItem.xzItemBaseY + 10);
		}
	}

	void tapStart() {
		tap(view, 690, 395);
	}

	/** Replaces the drawn result by one plain light, so that chance decides nothing. */
	static void fixResult(int light) {
		GameSlotStrategy.winFruitArray.clear();
		GameSlotStrategy.winFruitArray.add(light);
		GameSlotStrategy.lightRunActionArray.clear();
		GameSlotStrategy.lightRunActionArray.add(WrSlotFruitManager.STATE_WIN_REPORT);
		GameSlotStrategy.iCurLightRunActionIndx = 0;
		GameSlotStrategy.bGooldLuck = false;
		// Fresh slot flags mean only this light's slot is marked.
		GameSlotStrategy.bXZFruitWin = new boolean[8];
		GameSlotStrategy.setBWinFruit(GameSlotStrategy.getFruitIndexforLightIndex(light));
	}

	/** Runs the game loop's logic until the round is back to betting or guessing. */
	void runRound() {
		// The loop is capped at 5000 steps, so a stuck round fails instead of hanging.
		for (int i = 0; i < 5000; i++) {
			game.gameSence.run();
			if (game.gameSence.getState() == GameSence.STATE_ADD_GOLD
					|| game.gameSence.gameSlotInfo.state == GameSlotInfo.STATE_GUESS) {
				return;
			}
		}
		throw new AssertionError("the round did not end");
	}

	int storedGold() {
		return new UserDao().getGold().get();
	}

	@Test
	public void betStartAndPlayARoundToItsEnd() throws Exception {
		openRoom(0);
		tapStart();
		assertEquals("Please place a bet first\uff01", ShadowToast.getTextOfLatestToast());

		// This bet, the held repeat and the release make 3 bets, so the shown gold is 1000 - 3 =
		// 997.
		bet(7, 1);
		// a held press bets again once its delay has run out, and the release bets too
		press(view, GameXZItem.xzItemBaseX + 7 * 80 + 10, GameXZItem.xzItemBaseY + 10);
		Thread.sleep(300);
		game.gameSence.run();
		release(view, GameXZItem.xzItemBaseX + 7 * 80 + 10, GameXZItem.xzItemBaseY + 10);
		assertEquals(3, GameData.xzItemValues[7].get());
		assertEquals(997, GameSlotInfo.myGold.get());

		// With 2 gold stored, the 3 bets cannot be covered, so storage stays at 2 and no game is
		// counted.
		new UserDao().setGold(new cint(2));
		tapStart();
		assertEquals("You do not have enough Gold to join this part. Please purchase some Gold first!",
				ShadowToast.getTextOfLatestToast());
		assertEquals(2, storedGold());
		assertEquals(0, new UserDao().getGameCount());

		new UserDao().setGold(new cint(1000));
		// With gold back at 1000, Start takes the 3 bets: 997 stored and a game count of 1.
		tapStart();
		assertEquals(GameSence.STATE_LIGHT_RUN, game.gameSence.getState());
		assertEquals(997, storedGold());
		assertEquals(1, new UserDao().getGameCount());

		fixResult(6); // apple pays 5 for each bet
		runRound();
		// The win is 3 bets × 5 = 15, so room 0's rate is 1, and storage and the shown gold agree.
		assertEquals(997 + 15, storedGold());
		assertEquals(997 + 15, GameSlotInfo.myGold.get());
		// the next tap starts a new bet
		bet(0, 1);
		assertEquals(1, GameData.xzItemValues[0].get());
		assertEquals(0, GameData.xzItemValues[7].get());
	}

	/** Guesses with the coin showing heads or not, and runs the spin to its end. */
	void guess(boolean heads, boolean right) {
		// Heads is at x 360 and tails at x 470, both at y 250.
		tap(view, heads ? 360 : 470, 250);
		GameCoinAnimation coin = game.gameSence.gameSlotInfo.gameCoinAnimation;
		assertTrue(coin.isDisplay);
		// Sets the coin's outcome while it spins, so the guess comes out right or wrong as asked.
		coin.resultzhengfan = right ? heads : !heads;
		for (int i = 0; i < 200 && coin.isDisplay; i++) {
			game.gameSence.run();
		}
		assertFalse(coin.isDisplay);
	}

	@Test
	public void coinGuessDoublesOrLosesTheWin() throws Exception {
		openRoom(0);
		bet(0, 2);
		tapStart();
		fixResult(3); // BAR pays 50 for each bet: 100 reaches the guess
		runRound();
		GameSlotInfo info = game.gameSence.gameSlotInfo;
		assertEquals(GameSlotInfo.STATE_GUESS, info.state);
		// The 100 won stays in ownGold, while storage only lost the 2 bets.
		assertEquals(100, info.ownGold.get());
		assertEquals(998, storedGold());

		// Two right guesses double 100 to 400. A third makes 800 and adds one diamond.
		guess(true, true);
		guess(false, true);
		assertEquals(400, info.ownGold.get());
		assertEquals(0, new UserDao().getDiamond().get());
		guess(true, true);
		assertEquals(800, info.ownGold.get());
		assertEquals(1, new UserDao().getDiamond().get());

		// Exchanging moves ownGold into storage: 998 + 800 = 1798.
		tap(view, 580, 250); // exchange coin
		assertEquals(998 + 800, storedGold());
		runRound();
		assertEquals(998 + 800, GameSlotInfo.myGold.get());

		bet(0, 2);
		tapStart();
		fixResult(3);
		runRound();
		// A wrong guess loses the whole win, so storage shows only the 2 bets gone: 1798 - 2.
		guess(true, false);
		assertEquals(0, info.ownGold.get());
		assertEquals(1798 - 2, storedGold());
		// Running the looper lets the quick charge dialog show after the loss. The application
		// flag marks it open, and the next run returns the game to betting.
		idle();
		QuickChargeDialog dialog = (QuickChargeDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(GameApplication.getInstance().isShowQuickChargeDialog);
		game.gameSence.run();
		assertEquals(GameSence.STATE_ADD_GOLD, game.gameSence.getState());
	}
}
