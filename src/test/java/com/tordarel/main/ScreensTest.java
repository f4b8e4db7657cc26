package com.tordarel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tordarel.AppTestCase;
import com.tordarel.data.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestCase {

	/** Taps a button of the lobby's bottom bar and starts the screen it opens. */
	<T extends Activity> T openFromLobby(Class<T> screen, int x) {
		MainActivity lobby = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(lobby.mainView, x, 428);
		Intent intent = shadowOf(lobby).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void assertOpened(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void rankingTabsSwitchTheListAndChargeOpensTheShop() {
		RankActivity rank = openFromLobby(RankActivity.class, 72);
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
		assertNotNull(events.activityList.getParent());
		ActivityListItemView offer = (ActivityListItemView) events.activityList.getAdapter()
				.getView(0, null, events.activityList);
		tap(offer, 590, 100);
		assertOpened(events, ShopActivity.class);
		assertTrue(events.isFinishing());

		new UserDao().setFirstPay("false");
		ActivityActivity later = Robolectric.buildActivity(ActivityActivity.class).setup().get();
		assertNull(later.activityList.getParent());
	}
}
