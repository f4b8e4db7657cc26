/*
 * Caches bitmaps in four static bounded maps, one per group, and loads them on a miss. A
 * CacheBitmap names one image either by a text key, used when context is null, or by a resource id
 * held as text in idKey, used when context is set. getBitmap checks the group's map, and if the
 * entry is absent or recycled it loads the image through PDBitmap or, for a scaled instance,
 * scales the base image; it then stores the result with put and returns it. removeCacheBitmap and
 * the static Clear methods recycle what they drop, so bitmaps fetched earlier become recycled too.
 */
package com.tordarel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CacheBitmap {
	/**
	 * Null means the loader is called without a Bitmap.Config argument.
	 */
	Bitmap.Config config;
	/**
	 * key is the name used when context is null, and idKey is the resource id as text, used when
	 * context is set.
	 */
	String key,idKey;
	Context context;
	static public final String SCALE_PR = "scale";

	static public final int MAIN_GROUNP = 1;
	static public final int MENU_GROUNP = 2;
	static public final int GAME_GROUNP = 3;
	static public final int GUIDE_GROUNP = 4;

	/**
	 * Holds one of the *_GROUNP constants and selects which static map every lookup, put and
	 * removal uses; any other value makes put store nothing.
	 */
	int group;

	/**
	 * Capacities 10, 15, 50 and 20 bound the groups; past them the least recently used bitmap is
	 * recycled and evicted.
	 */
	public static Map<String, Bitmap> Main_BitmapMap = new BitmapLinkedMap<String, Bitmap>(
			10);

	public static Map<String, Bitmap> Menu_BitmapMap = new BitmapLinkedMap<String, Bitmap>(
			15);

	public static Map<String, Bitmap> Game_BitmapMap = new BitmapLinkedMap<String, Bitmap>(
			50);

	public static Map<String, Bitmap> Guide_BitmapMap = new BitmapLinkedMap<String, Bitmap>(
			20);

	public CacheBitmap(String key, Bitmap.Config config, int group) {
		this.key = key;
		this.group = group;
		this.config = config;
	}

	public CacheBitmap(String key, int group) {
		this.key = key;
		this.group = group;
	}

	public CacheBitmap(Context context, int key, Bitmap.Config config, int group) {
		this.idKey = "" + key;
		this.context = context;
		this.group = group;
		this.config = config;
	}

	public CacheBitmap(Context context, int key, int group) {
		this.idKey = "" + key;
		this.context = context;
		this.group = group;
	}

	/**
	 * Although a context is passed, it is stored as null, so these two constructors look up and
	 * load by the text key.
	 */
	public CacheBitmap(Context context, String key, Bitmap.Config config,
			int group) {
		this.key = key;
		this.context = null;
		this.group = group;
		this.config = config;
	}

	public CacheBitmap(Context context, String key, int group) {
		this.key = key;
		this.context = null;
		this.group = group;
	}
	
	
	/**
	 * Set only by the scaling constructor; the other constructors leave scaleX and scaleY at 0,
	 * which getBitmap reads as unscaled.
	 */
	CacheBitmap oldCacheBitmap;
	float scaleX;
	float scaleY;
	public CacheBitmap(CacheBitmap bitmap, float sx,float sy)
	{
		oldCacheBitmap = bitmap;
		scaleX = sx;
		scaleY = sy;
		this.context = bitmap.context;
		this.config = bitmap.config;
		this.group = bitmap.group;
		// Both keys are derived so the scaled copy gets its own map entry; key "bg" with sx 0.5f
		// and sy 2f gives "scalebg_0.5_2.0".
		this.idKey  = SCALE_PR + bitmap.idKey + "_" + sx + "_" + sy;
		this.key = SCALE_PR + bitmap.key + "_" + sx + "_" + sy;
	}


	/**
	 * Stores under the given key in the group's map, which may evict and recycle that map's least
	 * recently used entry.
	 */
	public void put(String key, Bitmap bitmap) {
		switch (group) {

		case MAIN_GROUNP:
			Main_BitmapMap.put(key, bitmap);
			break;
		case MENU_GROUNP:
			Menu_BitmapMap.put(key, bitmap);
			break;
		case GAME_GROUNP:
			Game_BitmapMap.put(key, bitmap);
			break;
		case GUIDE_GROUNP:
			Guide_BitmapMap.put(key, bitmap);
			break;
		}
	}

	/**
	 * Removes this instance's entry, picking key or idKey as getBitmap does, and recycles it; the
	 * returned bitmap is therefore already recycled, and null when nothing was cached.
	 */
	public Bitmap removeCacheBitmap() {
		Bitmap bmg = null;
		switch (group) {
		case MAIN_GROUNP:
			if (context == null) {
				bmg = Main_BitmapMap.remove(key);
			} else
				bmg = Main_BitmapMap.remove(idKey);
			break;
		case MENU_GROUNP:
			if (context == null) {
				bmg = Menu_BitmapMap.remove(key);
			} else
				bmg = Menu_BitmapMap.remove(idKey);
			break;
		case GAME_GROUNP:
			if (context == null) {
				bmg = Game_BitmapMap.remove(key);
			} else
				bmg = Game_BitmapMap.remove(idKey);
			break;
		case GUIDE_GROUNP:
			if (context == null) {
				bmg = Guide_BitmapMap.remove(key);
			} else
				bmg = Guide_BitmapMap.remove(idKey);
			break;
		}
		if (bmg != null)
			bmg.recycle();
		return bmg;
	}

	public Bitmap getBitmap() {
		Bitmap bmg = null;
		switch (group) {
		case MAIN_GROUNP:
			if (context == null) {
				bmg = Main_BitmapMap.get(key);
			} else
				bmg = Main_BitmapMap.get(idKey);
			break;
		case MENU_GROUNP:
			if (context == null) {
				bmg = Menu_BitmapMap.get(key);
			} else
				bmg = Menu_BitmapMap.get(idKey);
			break;
		case GAME_GROUNP:
			if (context == null) {
				bmg = Game_BitmapMap.get(key);
			} else
				bmg = Game_BitmapMap.get(idKey);
			break;
		case GUIDE_GROUNP:
			if (context == null) {
				bmg = Guide_BitmapMap.get(key);
			} else
				bmg = Guide_BitmapMap.get(idKey);
			break;
		}
		// Without a context the bitmap is loaded by name, otherwise by resource id
		if (context == null) {
			// A recycled entry counts as a miss, so it is reloaded and replaced in the map.
			if (bmg == null || bmg.isRecycled()) {
				if (scaleX == 0 && scaleY == 0)
				{
				// Unscaled case: the image is read by name, passing config only when one was
				// given.
				if (config == null)
					bmg = PDBitmap.getInstance().GetSiteBmp(key);
				else
					bmg = PDBitmap.getInstance().GetSiteBmp(key, config);
				put(key, bmg);
				}
				else
				{
					Bitmap oldbmg = null;
					// The base instance's getBitmap loads the source if needed; once the scaled
					// copy is cached, the base entry is removed and recycled, so only the scaled
					// version stays cached.
					oldbmg = oldCacheBitmap.getBitmap();
					Matrix matrix = new Matrix();
					int width = oldbmg.getWidth();
					int height = oldbmg.getHeight();
				
					matrix.postScale(scaleX, scaleY);
					bmg = Bitmap.createBitmap(oldbmg, 0, 0, width, height,
							matrix, true);
				 
					put(key, bmg);
					oldCacheBitmap.removeCacheBitmap();
				}
			}
		} else {
			if (bmg == null || bmg.isRecycled()) {
				
				if (scaleX == 0 && scaleY == 0)
				{
				if (config == null) {
					// idKey must parse as an int, or parseInt throws NumberFormatException.
					bmg = PDBitmap.getInstance().readBitMap(context,
							Integer.parseInt(idKey));
				} else {
					bmg = PDBitmap.getInstance().readBitMap(context,
							Integer.parseInt(idKey), config);
				}
				put(idKey, bmg);
				}
				else
				{
					Bitmap oldbmg = null;
					oldbmg = oldCacheBitmap.getBitmap();
					Matrix matrix = new Matrix();
					int width = oldbmg.getWidth();
					int height = oldbmg.getHeight();
				
					matrix.postScale(scaleX, scaleY);
					bmg = Bitmap.createBitmap(oldbmg, 0, 0, width, height,
							matrix, true);
					put(idKey, bmg);
					oldCacheBitmap.removeCacheBitmap();
				}
			}
		}
		return bmg;
	}

	/**
	 * Recycles every cached bitmap before emptying the map; the other three Clear methods do the
	 * same for their own groups.
	 */
	public static void ClearMainCacheMap(){
		Set<Map.Entry<String,Bitmap>> set = Main_BitmapMap.entrySet();
		Iterator<Map.Entry<String,Bitmap>> it = set.iterator();
		while (it.hasNext()) {
			Map.Entry<String,Bitmap> entry = it.next();
			entry.getValue().recycle();
		}
		Main_BitmapMap.clear();
	}
	
	public static void ClearMenuCacheMap(){
		Set<Map.Entry<String,Bitmap>> set = Menu_BitmapMap.entrySet();
		Iterator<Map.Entry<String,Bitmap>> it = set.iterator();
		while (it.hasNext()) {
			Map.Entry<String,Bitmap> entry = it.next();
			entry.getValue().recycle();
		}
		Menu_BitmapMap.clear();
	}
	
	public static void ClearGameCacheMap(){
		Set<Map.Entry<String,Bitmap>> set = Game_BitmapMap.entrySet();
		Iterator<Map.Entry<String,Bitmap>> it = set.iterator();
		while (it.hasNext()) {
			Map.Entry<String,Bitmap> entry = it.next();
			entry.getValue().recycle();
		}
		Game_BitmapMap.clear();
	}
	
	public static void ClearGuideCacheMap(){
		Set<Map.Entry<String,Bitmap>> set = Guide_BitmapMap.entrySet();
		Iterator<Map.Entry<String,Bitmap>> it = set.iterator();
		while (it.hasNext()) {
			Map.Entry<String,Bitmap> entry = it.next();
			entry.getValue().recycle();
		}
		Guide_BitmapMap.clear();
	}
	
	public static void ClearAllCacheMap(){
		ClearGameCacheMap();
		ClearMainCacheMap();
		ClearMenuCacheMap();
		ClearGuideCacheMap();
		// Requests a garbage collection after all four maps are emptied.
		System.gc();
	}
}
