/*
 * Shop screen activity that builds a canvas-drawn ShopView in onCreate, plus two overlays: a
 * ShopPayView and a one-column GridView of exchange items taken from StaticDataManger.
 * changeListShow swaps which overlay sits on top of ShopView, and both overlays are sized and
 * placed in design coordinates scaled by Util.getNewX and Util.getNewY. The screen starts on the
 * pay overlay and logs an analytics event on entry. It also offers navigation to ActivityActivity
 * and opens an exchange dialog for a chosen item.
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

import com.tordarel.util.UmengStat;
import com.tordarel.util.Util;
import com.belrinor.klfruit.uc.R;

public class ShopActivity extends Activity {

	ShopView shopView;
	ShopPayView shopPayView;
	FrameLayout.LayoutParams  shopPayViewParams;
	GridView callExchangeList;


	FrameLayout.LayoutParams  callExchangeListParams;
	int indexshow;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before any content is set, and content is first
		// set by changeListShow at the end of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		shopView=new ShopView(this) ;
		shopPayView=new ShopPayView(this);
		// Design width 800 spans the full layout width; the pay overlay is placed 150 design units
		// from the top.
		shopPayViewParams=new FrameLayout.LayoutParams(Util.getNewX(800), Util.getNewY(335));
		shopPayViewParams.leftMargin=Util.getNewX(0);
		shopPayViewParams.topMargin=Util.getNewY(150);
		shopPayViewParams.gravity=Gravity.LEFT|Gravity.TOP;

		callExchangeList=new GridView(this);
		callExchangeListParams=new FrameLayout.LayoutParams(Util.getNewX(635), Util.getNewY(320));
		callExchangeListParams.leftMargin=Util.getNewX(82);
		callExchangeListParams.topMargin=Util.getNewY(155);
		callExchangeListParams.gravity=Gravity.LEFT|Gravity.TOP;
		callExchangeList.setNumColumns(1);
		callExchangeList.setVerticalScrollBarEnabled(false);
		// A transparent selector hides the grid's default touch highlight on rows.
		callExchangeList.setSelector(new ColorDrawable(Color.TRANSPARENT));

		ShopExchangeListAdapter shopExchangeListAdapter=new ShopExchangeListAdapter(ShopActivity.this,StaticDataManger.getExchangeBeans());
		callExchangeList.setAdapter(shopExchangeListAdapter);

		changeListShow(0);
		UmengStat.onEvent(this, "entershop");
	}


	public void toActivityActivity() {
		Intent intent=new Intent(this,ActivityActivity.class);
		startActivity(intent);
		// No enter animation, a fade on exit, and finish so the shop does not stay on the back
		// stack.
		overridePendingTransition(0, R.anim.fade);
		finish();
	}
	/**
	 * setContentView replaces the whole content each time, removing the overlay added before it,
	 * so only one overlay is attached. Any index other than 0 or 1 still updates indexshow but
	 * leaves the screen unchanged.
	 */
	public void changeListShow(int index) {
		indexshow=index;
		if (index==0) {
			setContentView(shopView);
			addContentView(shopPayView, shopPayViewParams);
		}else if (index==1) {
			setContentView(shopView);
			addContentView(callExchangeList, callExchangeListParams);
		}

	}

	public void showExchangeDialog(ExchangeBean exchangeBean) {
		// A new dialog is built on every call, each bound to the given item.
		ShopExchangeDialog shopExchangeDialog=new ShopExchangeDialog(ShopActivity.this, R.style.Login_Fullscreen, exchangeBean);
		shopExchangeDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	};
	@Override
	protected void onPause() {
		super.onPause();
	};
}
