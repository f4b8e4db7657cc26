/*
 * Checks the data layer against the shipped database: the starting player's values, the floor of
 * zero on gold and diamonds, and exchange codes that can be taken only once. The raw reads show
 * that values are stored as crypt.Encrypt strings, not as plain numbers.
 */
package com.tordarel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.tordarel.AppTestCase;
import com.tordarel.util.cint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class DaoTest extends AppTestCase {

	@Test
	public void shippedDatabaseHoldsTheStartingPlayerEncoded() {
		UserDao userDao = new UserDao();
		assertEquals("Player", userDao.getName());
		assertEquals(1000, userDao.getGold().get());
		assertEquals(0, userDao.getDiamond().get());
		assertEquals(1, userDao.getTreeLv().get());
		assertEquals(0, userDao.getGameCount());
		assertEquals(0, userDao.getTreeTime());
		assertTrue(userDao.isFirstPay());
		// Reading column d directly skips UserDao's decoding, so the stored text must equal
		// Encrypt("1000") and not "1000".
		MyCursor cursor = userDao.mySQLiteDatabase.rawQuery("select d from a where a = ?", new String[] { "1" }, true);
		cursor.moveToFirst();
		assertEquals(crypt.Encrypt("1000"), cursor.mCursor.getString(0));
		cursor.close();
	}

	@Test
	public void goldAndDiamondsNeverGoBelowZero() {
		UserDao userDao = new UserDao();
		// Negative values are stored as 0, while a positive value set afterwards is kept exactly.
		userDao.setGold(new cint(-5));
		userDao.setDiamond(new cint(-1));
		assertEquals(0, userDao.getGold().get());
		assertEquals(0, userDao.getDiamond().get());
		userDao.setGold(new cint(123456));
		assertEquals(123456, userDao.getGold().get());
	}

	@Test
	public void exchangeCodeIsTakenOnceForItsType() {
		ExchangeDao exchangeDao = new ExchangeDao();
		assertNull(exchangeDao.getExchangeData(13));
		MyContentValues values = new MyContentValues(new ContentValues());
		// The row holds r 7, encrypted type 13 and encrypted code ABCDEFGH, which is why the
		// expected code begins with 13 then 7.
		values.put("r", 7);
		values.put("s", crypt.Encrypt("13"));
		values.put("t", crypt.Encrypt("ABCDEFGH"));
		exchangeDao.mySQLiteDatabase.insert("b", null, values);

		// A different type finds nothing, even though a row exists.
		assertNull(exchangeDao.getExchangeData(36));
		String code = exchangeDao.getExchangeData(13);
		// The code is 13, 7, some digits, ABCD, the same digits, EFGH, the same digits again, and
		// the three captured groups must match.
		Matcher matcher = Pattern.compile("137(\\d+)ABCD(\\d+)EFGH(\\d+)").matcher(code);
		assertTrue(code, matcher.matches());
		assertEquals(matcher.group(1), matcher.group(2));
		assertEquals(matcher.group(1), matcher.group(3));
		// A second request for type 13 gets null, so the first request used the row up.
		assertNull(exchangeDao.getExchangeData(13));
	}
}
