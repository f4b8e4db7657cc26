package com.tordarel.main;

import com.tordarel.util.cint;

/**
 * Function: Default value of money tree-related data
 * 
 *
 */
class TreeUpgradeBean {
	/**
	 * One row of the tree level table, with lv starting at 1. The cint fields hold the same
	 * instances stored in StaticDataManger.
	 */
	int lv;
	cint gold;
	cint upgradeMoney;
	cint freeGlod;
	
	public TreeUpgradeBean(int lv,cint gold,cint upgradeMoney,cint freegold){
		this.lv=lv;
		this.gold=gold;
		this.upgradeMoney=upgradeMoney;
		this.freeGlod=freegold;
	}
}
