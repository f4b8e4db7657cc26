/*
 * One exchange-table row of id, type and data, filled by ExchangeDao.
 */
package com.tordarel.data;

public class Exchange {
	int ecid;
	int ectype;
	String ecdata;
}
