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

	@Test
	public void shakeWaitsTenMinutesAfterTheLastOne() throws Exception {
		while (System.currentTimeMillis() % 1000 > 200) {
			Thread.sleep(10); // both times below fall in the same second
		}
		new UserDao().setTreeTime(now() - 599);
		TreeTime treeTime = new TreeTime();
		try {
			Thread.sleep(1200);
			assertFalse(treeTime.isCanYaoYiYao);
			Thread.sleep(1800);
			assertTrue(treeTime.isCanYaoYiYao);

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
			Thread.sleep(1500);
			assertFalse(treeTime.isCanYaoYiYao);
			assertTrue(new UserDao().getTreeTime() <= now());
		} finally {
			treeTime.stop();
		}
	}
}
