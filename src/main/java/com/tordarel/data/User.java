/*
 * One user-table row as UserDao.cursorToUser fills it, with gold, diamond and treelv held in cint.
 */
package com.tordarel.data;

import com.tordarel.util.cint;

public class User {
	int id;
	String name;
	int sex;
	cint gold;
	cint diamond;
	int charge;
	String ismiddle;
	String ishigh;
	cint treelv;
	int gamecount;
	long treetime;
	String isfirstpay;
}
