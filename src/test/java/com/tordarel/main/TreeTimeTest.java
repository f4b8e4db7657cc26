package com.tordarel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tordarel.AppTestCase;
import com.tordarel.data.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TreeTimeTest extends AppTestCase {

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** Waits until the timer's ticks have brought the time since the last shake to differ. */
	static void waitForDiffer(TreeTime treeTime, int differ) throws InterruptedException {
		for (int i = 0; i < 500 && treeTime.getTimeDiffer() < differ; i++) {
			Thread.sleep(20);
		}
		assertEquals(differ, treeTime.getTimeDiffer());
	}

	@Test
	public void shakeWaitsTenMinutesAfterTheLastOne() throws Exception {
		while (System.currentTimeMillis() % 1000 > 500) {
			Thread.sleep(10); // both times below fall in the same second
		}
		new UserDao().setTreeTime(now() - 599);
		TreeTime treeTime = new TreeTime();
		try {
			waitForDiffer(treeTime, 600); // the first tick saw 599 seconds
			assertFalse(treeTime.isCanYaoYiYao);
			waitForDiffer(treeTime, 601); // the second saw 600
			assertTrue(treeTime.isCanYaoYiYao);

			treeTime.stop(); // no tick runs while the shake is stored
			treeTime.ProcessYaoYiYao();
			assertFalse(treeTime.isCanYaoYiYao);
			assertEquals(0, treeTime.getTimeDiffer());
			assertTrue(Math.abs(new UserDao().getTreeTime() - now()) <= 1);
		} finally {
			treeTime.stop();
		}
	}

	@Test
	public void aStoredTimeInTheFutureRestartsTheWait() throws Exception {
		new UserDao().setTreeTime(now() + 1000);
		TreeTime treeTime = new TreeTime();
		try {
			waitForDiffer(treeTime, 1); // the first tick stored its own time
			assertFalse(treeTime.isCanYaoYiYao);
			assertTrue(new UserDao().getTreeTime() <= now());
		} finally {
			treeTime.stop();
		}
	}
}
