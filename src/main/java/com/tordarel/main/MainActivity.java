/*
 * Sets up the full-screen lobby, keeps a static handle to it and opens the other screens with a
 * fade. The static listener forwards billing results to GameApplication's success and failure
 * handlers. Each time the lobby comes back to the front, onResume reloads the shown gold and
 * starts the lobby music. onDestroy clears the notice banner's flag.
 */
package com.tordarel.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ninegame.payment.sdk.PayListener;
import com.tordarel.util.Global_var;
import com.belrinor.klfruit.uc.R;

/**
 * The lobby, the launcher activity. It also holds the activity and the listener that
 * GameApplication.order hands to the billing SDK.
 */
public class MainActivity extends Activity {
	/**
	 * This is set in onCreate, so it is null until a lobby is created, and each new lobby replaces
	 * it.
	 */
	public static Activity mActivity;
	public static PayListener listener = new PayListener() {
		@Override
		public void onPaid() {
			GameApplication.getInstance().onBillingSuccess();
		}

		@Override
		public void onNotPaid() {
			GameApplication.getInstance().onBillingFail();
		}
	};

	MainView mainView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before content is added, and setContentView comes
		// at the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The factors must be known before any view or bitmap is made.
		Global_var.initGlobalVar(this);
		mActivity = this;
		mainView = new MainView(this);
		setContentView(mainView);
	}

	public void toRankActivity() {
		open(RankActivity.class);
	}

	public void toShopActivity() {
		open(ShopActivity.class);
	}

	public void toActivityActivity() {
		open(ActivityActivity.class);
	}

	public void toHelpActivity() {
		open(HelpActivity.class);
	}

	private void open(Class<? extends Activity> screen) {
		startActivity(new Intent(this, screen));
		// An enter animation of 0 means the new screen appears without animation, while
		// R.anim.fade plays as the lobby leaves.
		overridePendingTransition(0, R.anim.fade);
	}

	public void showMoneyTreeDialog() {
		new MoneyTreeDialog(this, R.style.Login_Fullscreen).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Gold is read again from storage, so a change made while another screen was in front
		// shows here.
		mainView.mainGold.refresh();
		GameApplication.getInstance().playLobBGMusic(this);
	}

	@Override
	protected void onDestroy() {
		mainView.noticeShow.setFlag(false);
		super.onDestroy();
	}
}
