package com.tordarel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;

import com.tordarel.AppTestCase;
import com.tordarel.data.UserDao;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.cint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoneyTreeTest extends AppTestCase {

	@Test
	public void shakeUpgradeAndClose() throws Exception {
		MainActivity lobby = Robolectric.buildActivity(MainActivity.class).setup().get();
		TreeTime treeTime = GameApplication.getInstance().treeTime;
		// the stored shake time is 0, so the first tick of TreeTime allows a shake
		for (int i = 0; i < 200 && !treeTime.isCanYaoYiYao; i++) {
			Thread.sleep(50);
		}
		treeTime.stop(); // so that no tick runs while the shake is stored
		tap(lobby.mainView, 505, 428); // the bottom bar's tree
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MoneyTreeDialog && dialog.isShowing());
		MoneyTreeView tree = (MoneyTreeView) contentOf(dialog);
		assertEquals(1, MoneyTreeView.treelv.get());

		tap(tree, 300, 365); // shake
		assertTrue(tree.isRunYao);
		assertTrue(shadowOf(lobby.getSystemService(Vibrator.class)).isVibrating());
		assertTrue(new UserDao().getTreeTime() > 0);
		// the tree's loop: sway, then the coins fall, then the gold is stored
		PDCanvas canvas = new PDCanvas(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
		Paint paint = new Paint();
		for (int i = 0; i < 1000 && new UserDao().getGold().get() == 1000; i++) {
			tree.yao1yao();
			tree.treeGoldAnima.run();
			tree.treeGoldAnima.paint(canvas, paint);
			assertEquals(255, paint.getAlpha()); // a fading coin leaves the shared paint opaque
		}
		assertFalse(tree.isRunYao);
		assertEquals(1000 + StaticDataManger.treeGolds[0].get(), new UserDao().getGold().get());

		tap(tree, 300, 365); // too early
		assertEquals("You can't vibrate it yet. You may upgrade the tree's level to get more Gold!",
				ShadowToast.getTextOfLatestToast());
		assertEquals(1010, new UserDao().getGold().get());

		tap(tree, 625, 365); // upgrade
		assertEquals(MoneyTreeView.STATE_UPGRADE, tree.state);
		tap(tree, 625, 365); // confirm: billing answers unpaid
		assertEquals(3, GameApplication.msgType);
		assertEquals(1, new UserDao().getTreeLv().get());
		MainActivity.listener.onPaid(); // a paid answer, given by the test alone
		assertEquals(2, new UserDao().getTreeLv().get());
		assertEquals(2, MoneyTreeView.treelv.get());
		assertTrue(new UserDao().isFirstPay());

		new UserDao().setTreeLv(new cint(10));
		tree.refresh();
		GameApplication.msgType = 0;
		tap(tree, 625, 365);
		assertEquals("Max Level!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, GameApplication.msgType);

		tap(tree, 730, 27); // close the upgrade view
		assertEquals(MoneyTreeView.STATE_TREE, tree.state);
		assertEquals(1000, lobby.mainView.mainGold.gold);
		tap(tree, 730, 27); // close the dialog
		assertFalse(dialog.isShowing());
		assertEquals(1010, lobby.mainView.mainGold.gold);
	}
}
