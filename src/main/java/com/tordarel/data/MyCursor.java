/*
 * Wraps an Android Cursor and runs each column through crypt.Decrypt before converting it.
 * Movement and close pass straight through. The DAOs read the plain id column from mCursor
 * directly.
 */
package com.tordarel.data;

import android.database.Cursor;

public class MyCursor {
	Cursor mCursor;
	
    MyCursor(Cursor cursor) {
    	mCursor = cursor;
	}

    public int getInt(int offset)
    {
    	String s = crypt.Decrypt(mCursor.getString(offset));
    	int res=0;
    	// Decrypt returns "" for a null column or for text that is not hex, so those cases yield
    	// 0.
    	if( s != null && s.equals("null") != true && s.equals("") != true)
    	{
    		res = Integer.parseInt(s);
    	}
    	return res;
    }
    public double getDouble(int offset)
    {
    	return Double.parseDouble(crypt.Decrypt(mCursor.getString(offset)));
    }
    public long getLong(int offset)
    {
    	return Long.parseLong(crypt.Decrypt(mCursor.getString(offset)));
    }
    
    /**
     * Never returns null: a null or empty column comes back as "".
     */
    public String getString(int offset)
    {
    	return crypt.Decrypt(mCursor.getString(offset));
    }
   
    public boolean moveToPrevious()
    {
		return mCursor.moveToPrevious();
    	
    }
   

    public boolean moveToFirst()
    {
        return mCursor.moveToFirst();
    }

    public boolean moveToNext()
    {
    	return mCursor.moveToNext();
    }
    public int getCount()
    {
    	return mCursor.getCount();
    }
    
    public void close()
    {
    	mCursor.close();
    }
	
   
}
