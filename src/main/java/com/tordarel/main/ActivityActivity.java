/*
 * Builds a full-screen promotions screen. ActivityView draws the background and back button. A
 * one-column GridView fed by ActivityListAdapter is layered over it only while UserDao reports
 * that the first payment has not yet been made. Each row's button calls toShopActivity, which
 * replaces this screen with the shop.
 */
package com.tordarel.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.tordarel.data.UserDao;
import com.tordarel.util.UmengStat;
import com.tordarel.util.Util;
import com.belrinor.klfruit.uc.R;

public class ActivityActivity extends Activity {
	ActivityView activityView;
	GridView activityList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    		    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activityView = new ActivityView(this);
		
		activityList = new GridView(this);
		// The box is 760x350 at (20,120) in design units; Util.getNewX/getNewY scale it to the
		// real screen, so every layout number here stays in that design space.
		FrameLayout.LayoutParams activityListParams = new FrameLayout.LayoutParams(
				Util.getNewX(760), Util.getNewY(350));
		activityListParams.leftMargin = Util.getNewX(20);
		activityListParams.topMargin = Util.getNewY(120);
		activityListParams.gravity = Gravity.LEFT | Gravity.TOP;
		activityList.setNumColumns(1);
		activityList.setVerticalScrollBarEnabled(false);
		activityList.setSelector(new ColorDrawable(Color.TRANSPARENT));//屏蔽点击颜色
		ActivityListAdapter activityListAdapter = new ActivityListAdapter(this, StaticDataManger.getActivityBeans());
		activityList.setAdapter(activityListAdapter);
		
		// The background view goes in first so that addContentView stacks the list above it rather
		// than under it.
		setContentView(activityView);
		UserDao userDao = new UserDao();
		// Once the first payment is credited the flag clears, and from then on only the background
		// and back button appear.
		if(userDao.isFirstPay()){
			addContentView(activityList, activityListParams);
		}
		
		UmengStat.onEvent(this, "enteractivity");
	}
	
	/**
	 * Finishing after the start means Back from the shop does not return here; the fade runs as
	 * this screen exits.
	 */
	public void toShopActivity(){
		Intent intent = new Intent(ActivityActivity.this, ShopActivity.class);
		startActivity(intent);
		ActivityActivity.this.overridePendingTransition(0, R.anim.fade);
		ActivityActivity.this.finish();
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
