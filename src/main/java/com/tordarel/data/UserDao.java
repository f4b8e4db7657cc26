/*
 * Reads and writes the single user row with id 1. Each getter reloads and decrypts the whole row
 * through getUserById and cursorToUser, then returns one field. Each setter encrypts one value,
 * stores it under the short column name from Constant, and updates row 1 by its plain id. The
 * constructor opens the shared database, as ExchangeDao does.
 */
package com.tordarel.data;

import android.content.ContentValues;

import com.tordarel.util.cint;

public class UserDao {
	MySQLiteDatabase mySQLiteDatabase;
	
	public UserDao(){
		mySQLiteDatabase = DBHelper.openSqliteDB();
		
	}

	/**
	 * The indices assume select * returns columns in the order id, name, sex, gold, diamond,
	 * allcharge, ismiddle, ishigh, treelv, gamecount, treetime, isfirstpay. Changing the table
	 * layout shifts every field.
	 */
	public void cursorToUser(MyCursor cursor, User user) {
		// the id column is stored unencrypted
		user.id = cursor.mCursor.getInt(0);
		user.name = cursor.getString(1);
		user.sex  = cursor.getInt(2);
		user.gold = new cint(cursor.getInt(3));
		user.diamond = new cint(cursor.getInt(4));
		user.charge  = cursor.getInt(5);
		user.ismiddle = cursor.getString(6);
		user.ishigh = cursor.getString(7);
		user.treelv = new cint(cursor.getInt(8));
		user.gamecount = cursor.getInt(9);
		user.treetime = cursor.getLong(10);
		user.isfirstpay = cursor.getString(11);
	}
	
	/**
	 * The id is passed with bIsId true because the id column is plain. The row must exist, since
	 * the cursor is read right after moveToFirst.
	 */
	public User getUserById(int id) {
		User user = new User();
		MyCursor cursor = mySQLiteDatabase.rawQuery("select * from " + Constant.getMapDBKey("usertable") + " where " + Constant.getMapDBKey("id") + " = ?",
				new String[] { id+"" }, true);
		cursor.moveToFirst();
		cursorToUser(cursor,user);
		cursor.close();
		return user;
	}
	
	/**
	 * The values must already hold encrypted text; only the id argument stays plain.
	 */
	public int updateUser(int id, MyContentValues values)
	{
		return mySQLiteDatabase.update(Constant.getMapDBKey("usertable"),
				values, Constant.getMapDBKey("id") + " = ?", new String[] { id+"" },true);
	}
	
	public String getName()
	{
		User user = getUserById(1);
		return user.name;
		
		
	}
	
	public cint getGold()
	{
		User user = getUserById(1);
		return user.gold;
		
	}
	
	public cint getDiamond()
	{
		User user = getUserById(1);
		return user.diamond;
	}
	
	public int setName(String name)
	{
		MyContentValues values = new MyContentValues(new ContentValues());
		values.put(Constant.getMapDBKey("name"), crypt.Encrypt(name));
		return updateUser(1, values);
		
	}
	
	public int setGold(cint gold)
	{
		// A negative amount is set to 0 on the passed cint before writing, so -5 is stored as 0.
		if (gold.get() < 0) gold.set(0);
		MyContentValues values = new MyContentValues(new ContentValues());
		values.put(Constant.getMapDBKey("gold"), crypt.Encrypt(gold.get()+""));
		return updateUser(1, values);
	}
	
	public int setDiamond(cint diamond)
	{
		if (diamond.get() < 0) diamond.set(0);
		
		MyContentValues values = new MyContentValues(new ContentValues());
		values.put(Constant.getMapDBKey("diamond"), crypt.Encrypt(diamond.get()+""));
		return updateUser(1, values);
	}
	
	public cint getTreeLv()
	{
		User user = getUserById(1);
		return user.treelv;
	}
	
	/**
	 * Unlike gold and diamond, there is no clamp here, so any level is stored as given.
	 */
	public int setTreeLv(cint treelv)
	{
		MyContentValues values = new MyContentValues(new ContentValues());
		values.put(Constant.getMapDBKey("treelv"), crypt.Encrypt(treelv.get()+""));
		return updateUser(1, values);
	}
	
	public int getGameCount()
	{
		User user =getUserById(1);
		return user.gamecount;
	}
	
	public int setGameCount(int gamecount)
	{
		MyContentValues values = new MyContentValues(new ContentValues());
		values.put(Constant.getMapDBKey("gamecount"), crypt.Encrypt(gamecount+""));
		return updateUser(1, values);
	}
	
	public long getTreeTime()
	{
		User user = getUserById(1);
		return user.treetime;
		
	}
	
	/**
	 * Stored as the decimal text of the long, then encrypted; getTreeTime parses it back with
	 * Long.parseLong.
	 */
	public int setTreeTime(long treetime)
	{
		MyContentValues values = new MyContentValues(new ContentValues());
		values.put(Constant.getMapDBKey("treetime"), crypt.Encrypt(treetime+""));
		return updateUser(1, values);
	}
	
	public boolean isFirstPay()
	{
		User user = getUserById(1);
		// getString never returns null, so any text other than "true", including an empty column,
		// counts as false.
		return user.isfirstpay.equals("true");
	}
	
	/**
	 * Stored as given; isFirstPay recognises only the exact text "true".
	 */
	public int setFirstPay(String  isfirstpay)
	{
		MyContentValues values = new MyContentValues(new ContentValues());
		values.put(Constant.getMapDBKey("isfirstpay"), crypt.Encrypt(isfirstpay));
		return updateUser(1, values);
	}
}
