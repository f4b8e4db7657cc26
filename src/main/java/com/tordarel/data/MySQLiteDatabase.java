/*
 * Wraps SQLiteDatabase and encrypts query and where arguments with crypt.Encrypt so they match the
 * encrypted column values. A bIsId of true skips this for lookups on the plain id column. Insert
 * and update values are passed as given, so callers encrypt them first. Argument arrays are
 * overwritten in place, so a caller's array holds encrypted text afterwards.
 */
package com.tordarel.data;

import android.database.sqlite.SQLiteDatabase;

public class MySQLiteDatabase {
	public SQLiteDatabase sqLiteDatabase;
	
	MySQLiteDatabase(SQLiteDatabase db)
	{
		sqLiteDatabase = db;
	}
	
	/**
	 * For example, {"2"} with bIsId false becomes {Encrypt("2")} before the query runs.
	 */
	public MyCursor rawQuery(String sql,String[] selectionArgs,boolean bIsId)
	{
		
		if (selectionArgs != null)
		{
			if (bIsId != true)
			{
				for( int i=0; i<selectionArgs.length; i++)
				{
					selectionArgs[i] = crypt.Encrypt(selectionArgs[i]);
				}
			}
		}
		
		return new MyCursor(sqLiteDatabase.rawQuery(sql, selectionArgs));
	}
	
	/**
	 * Only whereArgs are encrypted here; the values must already hold encrypted text.
	 */
	public int update(String table, MyContentValues values, String whereClause, String[] whereArgs, boolean bIsId )
	{
		
		
		
		if (whereArgs  != null)
		{
			if (bIsId != true)
			{
				for( int i=0; i<whereArgs.length; i++)
				{
					whereArgs[i] = crypt.Encrypt(whereArgs[i]);
				}
			}
		}
		return sqLiteDatabase.update(table, values.GetContentValues(), whereClause, whereArgs);
		
	}
	
	public long insert(String table, String nullColumnHack, MyContentValues values )
	{
		return sqLiteDatabase.insert(table, nullColumnHack, values.GetContentValues());
		
	}
	
	public int delete (String table, String whereClause, String[] whereArgs,boolean bIsId)
	{
		
		
		if (whereArgs  != null)
		{
			if (bIsId != true)
			{
				for( int i=0; i<whereArgs.length; i++)
				{
					whereArgs[i] = crypt.Encrypt(whereArgs[i]);
				}
			}
		}
		
		return sqLiteDatabase.delete(table, whereClause, whereArgs);
		
	}

	/**
	 * Has no bIsId flag, so every selection argument is encrypted, including one meant for the id
	 * column.
	 */
	public MyCursor query (String table, String[] columns, String selection,
            String[] selectionArgs, String groupBy, String having,
            String orderBy)
	{
		if (selectionArgs != null)
		{
			for( int i=0; i<selectionArgs.length; i++)
			{
				selectionArgs[i] = crypt.Encrypt(selectionArgs[i]);
			}
		}
		
		return new MyCursor(sqLiteDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
	}
	
	public void execSQL(String sql)
	{
		sqLiteDatabase.execSQL(sql);
	}
	
	public void close()
	{
		sqLiteDatabase.close();
	}
}
