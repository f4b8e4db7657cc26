/*
 * Tests GameSlotStrategy's static state directly: the weight table picked from games played, room,
 * gold and diamonds; the queues that a draw fills; the map from lights to bet slots and multiples;
 * and the win sums. The state is static and shared between tests, so each test sets what it reads
 * before the call. For example, UserDao values and GameData.roomId are set before adjustProbality,
 * and the win array is set before getMyWinGold.
 */
package com.tordarel.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tordarel.AppTestCase;
import com.tordarel.data.UserDao;
import com.tordarel.util.cint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameSlotStrategyTest extends AppTestCase {

	/**
	 * The helper returns the live static array, so the caller reads it before the next call
	 * rebuilds it.
	 */
	static int[] tableFor(int gameCount, int roomId, int gold, int diamond) {
		UserDao userDao = new UserDao();
		userDao.setGameCount(gameCount);
		userDao.setGold(new cint(gold));
		userDao.setDiamond(new cint(diamond));
		GameData.roomId = roomId;
		GameSlotStrategy.adjustProbality();
		return GameSlotStrategy.probabilitysItem;
	}

	@Test
	public void bandWeightsFollowGamesPlayedRoomGoldAndDiamonds() {
		// With 19 games in room 0, the twelve weights sum to 786, the maximum. probabilitys holds
		// running totals: 12 + 24 + 30 = 66 at index 2, and index 11 reaches the total.
		assertArrayEquals(new int[] { 12, 24, 30, 40, 60, 60, 60, 80, 120, 150, 80, 70 }, tableFor(19, 0, 1000, 0));
		assertEquals(786, GameSlotStrategy.probabilityMax);
		assertEquals(66, GameSlotStrategy.probabilitys[2]);
		assertEquals(GameSlotStrategy.probabilityMax, GameSlotStrategy.probabilitys[11]);
		// Index 9 grows with games played: 250 at 20 games and 400 at 199 in room 0, and 500 at
		// 200 in room 2.
		assertEquals(250, tableFor(20, 0, 1000, 0)[9]);
		assertEquals(400, tableFor(199, 0, 1000, 0)[9]);
		assertEquals(500, tableFor(200, 2, 1000, 0)[9]);
		// Past 200 games, index 11 depends on the room: 15 in room 2 and 20 in room 1. With no
		// games played, gold above 100000 gives 10 and 85 diamonds give 5.
		assertEquals(15, tableFor(201, 2, 1000, 0)[11]);
		assertEquals(20, tableFor(201, 1, 1000, 0)[11]);
		assertEquals(10, tableFor(0, 0, 100001, 0)[11]);
		assertEquals(5, tableFor(0, 0, 1000, 85)[11]);
		// 95 diamonds match both diamond rules, and the later one wins
		assertArrayEquals(new int[] { 3, 9, 10, 15, 25, 30, 50, 65, 120, 700, 30, 2 }, tableFor(0, 0, 1000, 95));
		// At 100 diamonds, index 11 becomes 70.
		assertEquals(70, tableFor(0, 0, 1000, 100)[11]);
	}

	@Test
	public void everyDrawQueuesItsLightsActionsAndWinningSlots() {
		// Runs 300 random draws, and checks and then drains the queues of each one.
		for (int draw = 0; draw < 300; draw++) {
			GameSlotStrategy.computedResult();
			GameSlotStrategy.guessCount = 5;
			int lights = GameSlotStrategy.winFruitArray.size();
			boolean bonus = GameSlotStrategy.isGoodLuck();
			// A bonus draw queues actions 2, 3 and 7 and lights two lights; a plain draw queues
			// only 7 and lights one.
			assertEquals(bonus ? Arrays.asList(2, 3, 7) : Arrays.asList(7), GameSlotStrategy.lightRunActionArray);
			assertEquals(bonus ? 2 : 1, lights);
			if (bonus) {
				int first = GameSlotStrategy.getWinFruit(0);
				assertTrue(first == 9 || first == 14 || first == 20);
				int second = GameSlotStrategy.getWinFruit(1);
				assertTrue(second != 9 && second != 14 && second != 20);
			}
			// Builds the expected slot flags from the lights, where a negative slot sets no flag.
			boolean[] slots = new boolean[8];
			for (int light : GameSlotStrategy.winFruitArray) {
				int slot = GameSlotStrategy.getFruitIndexforLightIndex(light);
				if (slot >= 0) {
					slots[slot] = true;
				}
			}
			assertArrayEquals(slots, GameSlotStrategy.getBWinFruit());
			// getNextWinFruit hands the lights out in order, then gives -1 once all are taken.
			for (int i = 0; i < lights; i++) {
				assertEquals(GameSlotStrategy.getWinFruit(i), GameSlotStrategy.getNextWinFruit());
			}
			assertEquals(-1, GameSlotStrategy.getNextWinFruit());
			GameSlotStrategy.getNextLightRunAction();
			if (bonus) {
				GameSlotStrategy.getNextLightRunAction();
				GameSlotStrategy.getNextLightRunAction();
			}
			// After the queued actions are taken, one more call returns 0.
			assertEquals(0, GameSlotStrategy.getNextLightRunAction());
		}
		// The value 5 set after the last draw is still there, and one more draw sets guessCount
		// back to 0.
		assertEquals(5, GameSlotStrategy.guessCount);
		GameSlotStrategy.computedResult();
		assertEquals(0, GameSlotStrategy.guessCount);
	}

	@Test
	public void eachLightPaysItsSlotAtTheSlotsLabel() {
		// Counts, for each slot, the lights that pay that slot's own rate from GameXZItem.rates.
		int[] bigLights = new int[8];
		for (int light = 0; light < WrSlotFruitManager.FRUIT_NUM; light++) {
			int slot = GameSlotStrategy.getFruitIndexforLightIndex(light);
			int multiple = GameSlotStrategy.getMultipleForLightIndex(light);
			// Slot -1 marks the two bonus lights, which have multiple 0, and -2 marks only light
			// 14. Every other light pays its slot's rate, 2, or 100 on slot 0.
			if (slot == -1) {
				assertEquals(0, multiple); // the two bonus lights
			} else if (slot == -2) {
				assertEquals(14, light); // the diamond light
			} else if (multiple == GameXZItem.rates[slot].get()) {
				bigLights[slot]++;
			} else {
				assertTrue("light " + light, multiple == 2 || (slot == 0 && multiple == 100));
			}
		}
		// Slots 0 to 3 have one full-rate light each, slots 4 to 6 have two, and slot 7 has three.
		// Light 22 maps to -1 with multiple 0.
		assertArrayEquals(new int[] { 1, 1, 1, 1, 2, 2, 2, 3 }, bigLights);
		assertEquals(-1, GameSlotStrategy.getFruitIndexforLightIndex(22));
		assertEquals(0, GameSlotStrategy.getMultipleForLightIndex(22));
	}

	/**
	 * Sets a result without a draw: the given lights and the slot flags they imply.
	 */
	static void result(int... lights) {
		GameSlotStrategy.winFruitArray.clear();
		// Fresh flags keep earlier results from leaking in.
		GameSlotStrategy.bXZFruitWin = new boolean[8];
		for (int light : lights) {
			GameSlotStrategy.winFruitArray.add(light);
			GameSlotStrategy.setBWinFruit(GameSlotStrategy.getFruitIndexforLightIndex(light));
		}
	}

	@Test
	public void winIsBetsTimesMultipleTimesRoomRateAndDiamondsGoByRoom() {
		GameData.clearXZValue();
		GameData.xzItemValues[0].set(3);
		GameData.xzItemValues[7].set(2);
		GameData.roomId = 1;
		// Light 4 on slot 0 with 3 bets pays 3 × 100 × 10, where 10 is room 1's rate.
		result(4);
		assertEquals(3 * 100 * 10, GameSlotStrategy.getMyWinGold()[0].get());
		assertTrue(GameSlotStrategy.isMyWin());
		// Only the 2 bets on slot 7 pay, at 5 each, so 2 × 5 × 10 = 100.
		result(20, 6);
		assertEquals(2 * 5 * 10, GameSlotStrategy.getMyWinGold()[0].get());
		// Light 12 hits no slot that has a bet, so nothing is won.
		result(12);
		assertEquals(0, GameSlotStrategy.getMyWinGold()[0].get());
		assertFalse(GameSlotStrategy.isMyWin());
		GameData.roomId = 2;
		// In room 2 the rate is 100: light 3 pays 3 bets × 50 × 100, and diamond light 14 puts 9
		// in the second entry.
		result(14, 3);
		cint[] win = GameSlotStrategy.getMyWinGold();
		assertEquals(3 * 50 * 100, win[0].get());
		assertEquals(9, win[1].get());
		// The diamond light alone wins no gold and does not count as a win.
		result(14);
		assertEquals(0, GameSlotStrategy.getMyWinGold()[0].get());
		assertFalse(GameSlotStrategy.isMyWin());
	}
}
