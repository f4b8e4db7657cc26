/*
 * Checks the path from an unaffordable item to the quick-charge dialog. With 0 stored gold in room
 * 0, tapping the first item shows a toast and grants nothing, then opens the dialog. Its buy
 * button asks for payment but credits no gold or diamonds, since no paid answer comes. The close
 * button and later the back key each dismiss a dialog, and the app's isShowQuickChargeDialog flag
 * follows each one. Room, gold and dialog state are static or stored, so they are set before the
 * game starts.
 */
package com.tordarel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.tordarel.AppTestCase;
import com.tordarel.data.UserDao;
import com.tordarel.main.GameApplication;
import com.tordarel.main.MainActivity;
import com.tordarel.main.QuickChargeDialogView;
import com.tordarel.util.cint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickChargeTest extends AppTestCase {

	@Test
	public void tooLittleGoldOpensTheQuickChargeWhichBuysNothingUnpaid() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		new UserDao().setGold(new cint(0));
		GameData.roomId = 0;
		GameActivity game = startGame(null);
		View view = shadowOf(game).getContentView();
		// The +10 offsets put the tap inside the first item rather than on its top-left corner.
		tap(view, GameXZItem.xzItemBaseX + 10, GameXZItem.xzItemBaseY + 10);
		assertEquals("Gold is not enough", ShadowToast.getTextOfLatestToast());
		// Item 0 still has a count of 0, so the failed purchase granted nothing.
		assertEquals(0, GameData.xzItemValues[0].get());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		GameApplication app = GameApplication.getInstance();
		assertTrue(app.isShowQuickChargeDialog);

		View charge = contentOf(dialog);
		assertTrue(charge instanceof QuickChargeDialogView);
		// The offsets are from the dialog's posX and posY, so the buy tap follows the dialog if it
		// moves.
		tap(charge, QuickChargeDialogView.posX + 170, QuickChargeDialogView.posY + 280); // buy
		assertEquals(4, GameApplication.msgType);
		assertTrue(app.isBack);
		// Both balances stay at 0 because the test never calls onPaid.
		assertEquals(0, new UserDao().getGold().get());
		assertEquals(0, new UserDao().getDiamond().get());

		tap(charge, 510, 130); // close
		assertFalse(app.isShowQuickChargeDialog);
		assertFalse(dialog.isShowing());

		// the game's recharge button opens it again; the back key closes it for good
		tap(view, 35, 180);
		// Closing does not reuse the dialog, so the recharge tap must produce a new instance that
		// is showing.
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != dialog && again.isShowing());
		again.onBackPressed();
		assertFalse(again.isShowing());
		assertFalse(app.isShowQuickChargeDialog);
	}
}
