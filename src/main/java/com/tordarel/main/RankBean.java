/*
 * Holds one leaderboard row: a rank, name and amount for each of four rankings.
 */
package com.tordarel.main;

class RankBean{
		int id;
		int daychargerank;
		int allchargerank;
		int dayearnrank;
		int allearnrank;
		String daychargename;
		String allchargename;
		String dayearnname;
		String allearnname;
		int daychargemoney;
		int allchargemoney;
		int dayearngold;
		int allearngold;
	}
