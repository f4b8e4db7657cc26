/*
 * Checks that shop purchases and exchanges change the stored balances only under the right
 * condition. Pay tiles send a billing request and leave gold alone. Only a paid answer through
 * MainActivity.listener credits the tile's gold and clears the first-pay flag. Exchanging spends
 * diamonds for gold, and a second exchange is refused when too few are left.
 */
package com.tordarel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tordarel.AppTestCase;
import com.tordarel.data.UserDao;
import com.tordarel.util.cint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppTestCase {

	@Test
	public void payTilesGoToBillingAndOnlyAPaidAnswerCredits() {
		ShopActivity shop = openFromLobby(ShopActivity.class, 225);
		GameApplication app = GameApplication.getInstance();
		// The first tile sets msgType 0 and isBack, but gold and the first-pay flag stay unchanged
		// until an answer arrives.
		tap(shop.shopPayView, 170, 30); // first tile
		assertEquals(0, GameApplication.msgType);
		assertTrue(app.isBack);
		assertEquals(1000, new UserDao().getGold().get());
		assertTrue(new UserDao().isFirstPay());

		// Calling the static listener directly stands for billing's paid answer. The later msgType
		// asserts show the listener acts on the most recently tapped tile.
		MainActivity.listener.onPaid(); // a paid answer, given by the test alone
		// While first-pay is still true, the first tile credits 2 * 1500 = 3000 gold, for 4000 in
		// all, and then clears the flag.
		assertEquals(1000 + 2 * 1500, new UserDao().getGold().get());
		assertFalse(new UserDao().isFirstPay());

		tap(shop.shopPayView, 490, 30); // third tile
		// The third tile sets msgType 2, and its paid answer takes gold from 4000 to 34000.
		assertEquals(2, GameApplication.msgType);
		assertEquals(4000, new UserDao().getGold().get());
		MainActivity.listener.onPaid();
		assertEquals(4000 + 30000, new UserDao().getGold().get());
	}

	@Test
	public void exchangeTradesDiamondsForGoldOnlyWhenThereAreEnough() {
		ShopActivity shop = openFromLobby(ShopActivity.class, 225);
		// The tab at x 415 sets indexshow to 1 and attaches the exchange list.
		tap(shop.shopView, 415, 98); // exchange tab
		assertEquals(1, shop.indexshow);
		assertNotNull(shop.callExchangeList.getParent());
		ShopExchangeListItemView row = (ShopExchangeListItemView) shop.callExchangeList.getAdapter()
				.getView(0, null, shop.callExchangeList);
		// Diamonds are set after the row is built, which shows the row reads the balance when
		// tapped rather than when created.
		new UserDao().setDiamond(new cint(25));

		// Row 0 trades 20 diamonds for 10000 gold, taking 25 diamonds to 5 and 1000 gold to 11000.
		tap(row, 507, 28);
		assertEquals("Get 10000 Gold", ShadowToast.getTextOfLatestToast());
		assertEquals(5, new UserDao().getDiamond().get());
		assertEquals(11000, new UserDao().getGold().get());

		// With 5 diamonds, fewer than the 20 needed, the row only shows a toast and neither
		// balance changes.
		tap(row, 507, 28);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You don't have enough diamonds"));
		assertEquals(5, new UserDao().getDiamond().get());
		assertEquals(11000, new UserDao().getGold().get());
	}
}
