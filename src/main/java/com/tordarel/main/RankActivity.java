/*
 * Full-screen leaderboard. A RankView draws the screen, and a one-column GridView laid over a
 * fixed region shows one of four rankings. Four RankListAdapter objects, typed 0–3, are built once
 * over StaticDataManger.getRankBeans(). changeRankListShow swaps which adapter the grid uses.
 * Entering the screen logs an "enterrank" event through UmengStat.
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

import com.tordarel.util.Logg;
import com.tordarel.util.UmengStat;
import com.tordarel.util.Util;
import com.belrinor.klfruit.uc.R;

public class RankActivity extends Activity{
	
	RankView rankView;
	GridView rankList;
	RankListAdapter rankDayChargeAdapter,rankAllChargeAdapter;
	RankListAdapter rankDayEarnAdapter,rankAllEarnAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		rankView=new RankView(this);
		
		rankList=new GridView(this);
		
		// The region is 635×235 at (82,225) in base-layout units, scaled by Util.getNewX/getNewY.
		FrameLayout.LayoutParams rankListParams=new FrameLayout.LayoutParams(Util.getNewX(635),Util.getNewY(235));
		rankListParams.leftMargin=Util.getNewX(82);
		rankListParams.topMargin=Util.getNewY(225);
		rankListParams.gravity=Gravity.LEFT|Gravity.TOP;
		
		rankList.setNumColumns(1);
		rankList.setVerticalScrollBarEnabled(false);
		// A transparent selector, so a tapped row shows no highlight.
		rankList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		rankDayChargeAdapter=new RankListAdapter(this,0,StaticDataManger.getRankBeans());
		rankAllChargeAdapter=new RankListAdapter(this,1,StaticDataManger.getRankBeans());
		
		rankDayEarnAdapter=new RankListAdapter(this,2,StaticDataManger.getRankBeans());
		rankAllEarnAdapter=new RankListAdapter(this,3,StaticDataManger.getRankBeans());
		

		// Must come after the grid and all four adapters exist; the grid starts on the type 0
		// adapter.
		changeRankListShow(0);

		setContentView(rankView);
		// Added after setContentView so the grid is layered above rankView.
		addContentView(rankList, rankListParams);

		UmengStat.onEvent(this, "enterrank");
	}

	public void toShopActivity() {
		Intent shopIntent = new Intent(RankActivity.this,ShopActivity.class);
		startActivity(shopIntent);
		// No enter animation, and the screen being left fades out with R.anim.fade.
		overridePendingTransition(0,R.anim.fade);
	}
	/**
	 * Index 0–3 picks the matching adapter, and any other value falls back to type 0. Each adapter
	 * keeps its cached rows, so switching back reuses them.
	 */
	public void changeRankListShow(int index){
		Logg.i("rank", "index:"+index);
		switch (index) {
		case 0:
			rankList.setAdapter(rankDayChargeAdapter);
			rankDayChargeAdapter.notifyDataSetChanged();
			break;
		case 1:
			rankList.setAdapter(rankAllChargeAdapter);
			rankAllChargeAdapter.notifyDataSetChanged();
			break;
		case 2:
			rankList.setAdapter(rankDayEarnAdapter);
			rankDayEarnAdapter.notifyDataSetChanged();
			break;
		case 3:
			rankList.setAdapter(rankAllEarnAdapter);
			rankAllEarnAdapter.notifyDataSetChanged();
			break;
		default:
			rankList.setAdapter(rankDayChargeAdapter);
			rankDayChargeAdapter.notifyDataSetChanged();
			break;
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
