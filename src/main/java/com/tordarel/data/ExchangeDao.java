/*
 * Reads and consumes exchange-table rows. getExchangeByType loads every row of a type through the
 * decrypting cursor, and getExchangeData turns the first such row into a code string and then
 * deletes it. The constructor opens the shared database, so DBHelper.initSqliteDB must have set
 * the database file first.
 */
package com.tordarel.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExchangeDao {
	MySQLiteDatabase mySQLiteDatabase;
	
	public ExchangeDao()
	{
		mySQLiteDatabase = DBHelper.openSqliteDB();
		
	}
	
	public void cursorToExchange(MyCursor cur,Exchange ec)
	{
		// the id column is stored unencrypted
		ec.ecid = cur.mCursor.getInt(0);
		ec.ectype = cur.getInt(1);
		ec.ecdata = cur.getString(2);
	
	}
	
	public List<Exchange> getExchangeByType(int type) {
		List<Exchange> exchangeList = new ArrayList<Exchange>();
		Exchange exchange = new Exchange();
		MyCursor cursor = mySQLiteDatabase.rawQuery("select * from " + Constant.getMapDBKey("exchangetable") + " where " + Constant.getMapDBKey("ectype") + " = ?",
				new String[] { type+"" },false);
		// A fresh cursor sits before the first row and stays there, so the loop's first moveToNext
		// lands on row 0.
		cursor.moveToPrevious();
		while (cursor.moveToNext()) {
			cursorToExchange(cursor,exchange);
			exchangeList.add(exchange);
			// A new object for each row keeps list entries from sharing one Exchange.
			exchange = new Exchange();
		}
		cursor.close();
		return exchangeList;
	}
	
	public int deleteExchange(int ecid)
	{
		return mySQLiteDatabase.delete(Constant.getMapDBKey("exchangetable"), Constant.getMapDBKey("ecid") + " = ?", new String[]{ ecid+"" },true);
		
	}
	
	
	
	public String getExchangeData(int type)
	{
		String result = null;
		List<Exchange> exchangeList = getExchangeByType(type);
		if (exchangeList != null && exchangeList.size() >0)
		{
			Exchange ec = exchangeList.get(0);
			String strec = ec.ecid+"";
			String strta = ec.ectype+"";
			String strra = new Random().nextInt(1000)+"";
			String strdata = ec.ecdata;
			// With ecid 7, ectype 2, random 345 and data "ABCDEFGH", the result is
			// "27345ABCD345EFGH345"; the random part has one to three digits.
			result = strta+strec+strra+strdata.substring(0,4)+strra+strdata.substring(4)+strra;
			// The row is removed, so each row is handed out once; the id is passed plain because
			// the id column is stored unencrypted.
			deleteExchange(ec.ecid);
		}
		return result;
		
	}
	

}
