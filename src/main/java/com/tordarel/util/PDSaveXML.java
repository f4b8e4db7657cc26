/*
 * Reads and writes single int, long, boolean or String values in SharedPreferences, where section
 * names a private preference file and key the entry. Getters return the given default when the key
 * is absent. Each SaveData commits one change synchronously. A key must be read with the same type
 * it was saved with, since SharedPreferences throws ClassCastException on a mismatch. The instance
 * is created on the first getInstance call and holds no state.
 */
package com.tordarel.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PDSaveXML {
	//读取保存数据
	private static PDSaveXML instance;
	
	public static PDSaveXML getInstance() {
		if (instance == null) {
			instance = new PDSaveXML();
		}
		return instance;
	}
		
	//读取和保存数据到xml中
	public long GetData(Context ac, String section, String key, long defaultvalue) {
		// section names the preference file. The file is looked up again on every call.
		SharedPreferences game_conf = ac.getSharedPreferences(section, Context.MODE_PRIVATE);
		return game_conf.getLong(key, defaultvalue);
	}
	
	//读取和保存数据到xml中
	public int GetData(Context ac, String section, String key, int defaultvalue) {
		SharedPreferences game_conf = ac.getSharedPreferences(section, Context.MODE_PRIVATE);
		return game_conf.getInt(key, defaultvalue);
	}
	
	public boolean GetData(Context ac, String section, String key, boolean defaultvalue) {
		SharedPreferences game_conf = ac.getSharedPreferences(section, Context.MODE_PRIVATE);
		return game_conf.getBoolean(key, defaultvalue);
	}
	
	public String GetData(Context ac, String section, String key, String defaultvalue) {
		SharedPreferences game_conf = ac.getSharedPreferences(section, Context.MODE_PRIVATE);
		return game_conf.getString(key, defaultvalue);
	}
	
	public void SaveData(Context ac,String section,String key,int value)
    {	
    	SharedPreferences game_conf = ac.getSharedPreferences(section, Context.MODE_PRIVATE);
    	// Each SaveData opens its own editor and commits a single key, so saving several values
    	// writes the file once per value.
    	SharedPreferences.Editor editor = game_conf.edit();
    	editor.putInt(key, value);
    	editor.commit();
    }
	
	public void SaveData(Context ac,String section,String key,long value)
    {	
    	SharedPreferences game_conf = ac.getSharedPreferences(section, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = game_conf.edit();
    	editor.putLong(key, value);
    	editor.commit();
    }
	
	public void SaveData(Context ac,String section,String key,boolean value)
    {	
    	SharedPreferences game_conf = ac.getSharedPreferences(section, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = game_conf.edit();
    	editor.putBoolean(key, value);
    	editor.commit();
    }
	
	public void SaveData(Context ac,String section,String key,String value)
    {	
    	SharedPreferences game_conf = ac.getSharedPreferences(section, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = game_conf.edit();
    	editor.putString(key, value);
    	editor.commit();
    }	
}
