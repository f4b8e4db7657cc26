/*
 * Shows the help screen. HelpView draws the frame, and a ScrollView wrapping a TextView holds the
 * rules text in a 640x270 design-unit box at (80,140) on top of it. showTextForIndex fills that
 * TextView; only index 0 has text.
 */
package com.tordarel.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordarel.util.Util;

public class HelpActivity extends Activity {
	HelpView helpView;
	ScrollView scrollView;
	TextView textView;
	FrameLayout.LayoutParams scrollLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    		    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		helpView = new HelpView(this);
		scrollView = new ScrollView(this);
		scrollView.setVerticalScrollBarEnabled(false);
		textView = new TextView(this);
		textView.setTextSize(20);
		textView.setTextColor(0xff814900);
		// Line spacing adds 0.2 pixels and multiplies by 1.2.
		textView.setLineSpacing(0.2f, 1.2f);
		// showTextForIndex writes into textView, so this call has to come after textView is
		// created.
		showTextForIndex(0);
		scrollLayout = new FrameLayout.LayoutParams(
				Util.getNewX(640), Util.getNewY(270));
		scrollLayout.leftMargin = Util.getNewX(80);
		scrollLayout.topMargin = Util.getNewY(140);
		scrollLayout.gravity = Gravity.LEFT | Gravity.TOP;
		// Wrapping the TextView lets the long rules text scroll inside the fixed box.
		scrollView.addView(textView);
		setContentView(helpView);
		// Added after setContentView so the scrolling text sits above HelpView.
		addContentView(scrollView, scrollLayout);
	}
	
	/**
	 * Any index other than 0 leaves the current text as it is.
	 */
	public void showTextForIndex(int i){
		if(i == 0){
			textView.setText("This is a classic arcade game."+
" "+"In the game, you can place bets on different patterns to win Gold and Diamonds。"+
"\n"+"*Rules on winning Diamonds: 1.Whenever you hit a pattern with Diamond in the Beginner/Medium/Magnate section, you will earn 1/3/9 Diamonds."+
"\n"+"2.When you hit skeleton coins 3 or more times in a row, you will win Diamonds as well.\n Beginner section: When you hit skeleton coins 3 times in a row, you will gain 1 Diamond. When you hit 4 times in a row, you will gain 1+1 Diamonds. The rest can be done in the same way.\n Medium section: When you hit skeleton coins 3 times in a row, you will gain 3 Diamonds. When you hit 4 times in a row, you will gain 3+1 Diamonds. The rest can be done in the same way.\n Magnate section: When you hit skeleton coins 3 times in a row, you will gain 5 Diamonds. When you hit 4 times in a row, you will gain 5+1 Diamonds. The rest can be done in the same way."+
"\n"+"Notes: In every cycle, if you did not hit the target after you turn over the Gold patterns, any Diamonds you got before will not be affected. If you miss your target 4 times in a row, the Diamonds you got at the third time will still be given to you."+
"\n"+"*Betting Points: You can bet points on 8 kinds of patterns. You may bet points at a time or in a row. Once you finish betting points, you can tap on Start. Once your target pattern is highlighted, you will earn the corresponding prizes."+
"\n"+"*Getting Prizes: Once a pattern of Chance, Destiny or Diamond is highlighted, you can get the corresponding prizes.");
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
}
