/*
 * Holds item type codes and a map from readable table and column names to the short names the
 * SQLite database uses. The DAOs build their SQL by passing each readable name through
 * getMapDBKey.
 */
package com.tordarel.data;

import java.util.HashMap;
import java.util.Map;

public class Constant {
	
	//<!--  道具类型  -->
	public static final int TYPE_10  = 13;
	public static final int TYPE_20  = 36;
	public static final int TYPE_100  = 56;
	public static final int TYPE_50  = 85;
	
	public static final int TYPE_iphone  = 19;
	public static final int TYPE_ipad  = 38;
	public static final int TYPE_mini  = 77;
	
	
	/**
	 * Filled once by the static block below. Tables and columns share letters (usertable and id
	 * both map to a), which works because each lookup fills only one role in a statement.
	 */
	public  static Map<String, String> mapDBKey = new HashMap<String, String>();
	
	static {
		mapDBKey.put("usertable", "a");
		mapDBKey.put("exchangetable", "b");
		mapDBKey.put("id", "a");		
		mapDBKey.put("name", "b");
		mapDBKey.put("sex", "c");		
		mapDBKey.put("gold", "d");		
		mapDBKey.put("diamond", "e");		
		mapDBKey.put("allcharge", "f");		
		mapDBKey.put("ismiddle", "g");		
		mapDBKey.put("ishigh", "h");		
		mapDBKey.put("treelv", "i");		
		mapDBKey.put("gamecount", "j");		
		mapDBKey.put("treetime", "k");		
		mapDBKey.put("isfirstpay", "l");		
		mapDBKey.put("temp1", "m");		
		mapDBKey.put("temp2", "n");		
		mapDBKey.put("temp3", "o");		
		mapDBKey.put("temp4", "p");		
		mapDBKey.put("temp5", "q");		
		mapDBKey.put("ecid", "r");		
		mapDBKey.put("ectype", "s");		
		mapDBKey.put("ecdata", "t");		
	}
	
	/**
	 * Unmapped keys pass through unchanged: getMapDBKey("gold") gives "d", while
	 * getMapDBKey("unknown") gives "unknown".
	 */
	public static String getMapDBKey(String key){
		String newkey = key;
		if ( mapDBKey.containsKey(key)){
			newkey = mapDBKey.get(key);
		}
		return newkey;
	}
}
