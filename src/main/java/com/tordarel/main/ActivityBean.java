/*
 * Plain data record for one promotion row: numeric id, title text and button label.
 */
package com.tordarel.main;

class ActivityBean {
	int id;
	String title;
	String buttonText;
}
