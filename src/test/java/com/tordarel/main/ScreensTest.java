/*
 * Opens two lobby screens through openFromLobby and follows their taps. On the ranking screen,
 * each tab swaps the list's adapter, the charge button opens the shop, and back finishes the
 * screen. On the events screen, the first-purchase offer opens the shop, and the offer list is
 * left out once the stored first-pay flag is false.
 */
package com.tordarel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tordarel.AppTestCase;
import com.tordarel.data.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestCase {

	@Test
	public void rankingTabsSwitchTheListAndChargeOpensTheShop() {
		RankActivity rank = openFromLobby(RankActivity.class, 72);
		// The list starts on the daily-charge adapter, and tab index 1 at x 273 switches it to the
		// all-time charge list.
		assertEquals(rank.rankDayChargeAdapter, rank.rankList.getAdapter());
		tap(rank.rankView, 273, 98);
		assertEquals(1, rank.rankView.rankRadioButton.index);
		assertEquals(rank.rankAllChargeAdapter, rank.rankList.getAdapter());
		tap(rank.rankView, 567, 98);
		assertEquals(rank.rankAllEarnAdapter, rank.rankList.getAdapter());

		tap(rank.rankView, 710, 20); // charge
		assertOpened(rank, ShopActivity.class);
		tap(rank.rankView, 45, 20); // back
		assertTrue(rank.isFinishing());
	}

	@Test
	public void firstPurchaseOfferShowsAndOpensTheShop() {
		ActivityActivity events = openFromLobby(ActivityActivity.class, 368);
		// A non-null parent means the offer list is attached to the layout, which depends on the
		// first-pay flag.
		assertNotNull(events.activityList.getParent());
		// Row 0 is built straight from the adapter with no recycled view, so it can be tapped
		// without being laid out.
		ActivityListItemView offer = (ActivityListItemView) events.activityList.getAdapter()
				.getView(0, null, events.activityList);
		tap(offer, 590, 100);
		assertOpened(events, ShopActivity.class);
		assertTrue(events.isFinishing());

		new UserDao().setFirstPay("false");
		ActivityActivity later = Robolectric.buildActivity(ActivityActivity.class).setup().get();
		// A new screen built after the flag is cleared leaves the list detached.
		assertNull(later.activityList.getParent());
	}
}
