package com.tordarel.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.tordarel.util.Util;

import java.io.File;
import java.io.InputStream;

public class DBHelper {
	private static Context context;
	private static File dbfile;
	private static MySQLiteDatabase sqLiteDatabase;
	public static final String SRCDB_PATH = "db/fruit.db";
	public static final String DBNAME = "fruit.db";
	
	public DBHelper(Context con){
		context = con;		
	}
	
	public void initSqliteDB(){
		// 获取assets资源管理器
		AssetManager assetMan = context.getAssets();
		// 通过管理器打开文件并读取
		
		dbfile = context.getDatabasePath(DBNAME);
		File parent = dbfile.getParentFile();
		try {
			if (!dbfile.exists()){
				if (!parent.exists()) parent.mkdirs();
				// Opened only when it is copied; copyFile closes it.
				InputStream  instream = assetMan.open(SRCDB_PATH);
				Util.copyFile(instream,dbfile);
			}
			
		} catch (Exception e) {
			e.printStackTrace();			
			// A part copy would pass for the database at the next start, and an open would create
			// an empty one: remove it and stop here.
			dbfile.delete();
			throw new RuntimeException(e);
		}
	}
	
	public static MySQLiteDatabase openSqliteDB(){
		if (sqLiteDatabase == null)
		sqLiteDatabase = new MySQLiteDatabase(SQLiteDatabase.openOrCreateDatabase(dbfile, null));
		
		return sqLiteDatabase;
	}
	
	public static void closeSqliteDB(){
		sqLiteDatabase.close();
		sqLiteDatabase = null;
	}
	
	public static void execSQL(String sql){
		sqLiteDatabase.execSQL(sql);
	}
	

}
