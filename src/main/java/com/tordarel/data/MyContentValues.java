/*
 * Wraps ContentValues so each value is stored as its String.valueOf text; callers pass
 * already-encrypted strings.
 */
package com.tordarel.data;

import android.content.ContentValues;

public class MyContentValues {
	ContentValues mValues;
	
	public MyContentValues(ContentValues values) {
		mValues = values;
	}

	public void put(String s,Object obj)
	{
		mValues.put(s, String.valueOf(obj));
	}
	
	
	public ContentValues GetContentValues()
	{
		return mValues;
	}
	
}
