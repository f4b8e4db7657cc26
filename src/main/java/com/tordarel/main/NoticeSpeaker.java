package com.tordarel.main;

/**
 * Texts of the notice banners in the lobby and the game.
 */
public class NoticeSpeaker {
	/**
	 * Endings of "Congratulations NAME won N", one per room.
	 */
	public static String[] winMsgs = { " Gold in the Beginner room!",
			" Gold in the Medium room!", " Gold in the Magnate room!" };

	static String[] notices = { "Welcome! Place your bets and tap Start.",
			"Hit the Diamond light to win Diamonds.",
			"Guess the coin 3 times in a row for Diamonds.",
			"Shake the money tree for free Gold." };

	public static String getNoticeStr(int type) {
		return notices[type];
	}
}
