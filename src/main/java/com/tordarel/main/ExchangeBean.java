/*
 * Data record for an exchange item; gold and diamond amounts are held as cint values.
 */
package com.tordarel.main;

import com.tordarel.util.cint;

class ExchangeBean {
	int id;
	String name;
	cint gold;
	cint diamond;
	int type;
}
