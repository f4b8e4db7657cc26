/*
 * Process-wide singleton for shared game state. On start it prepares the SQLite database, the
 * bitmap loader, the tree timer and the sound pool. It owns static MediaPlayers for lobby and
 * slot-win music, gated by the saved sound setting. order records the purchase index, starts the
 * payment SDK and logs a charge request; onBillingSuccess later reads that same index and order id
 * to credit gold, diamonds or tree level.
 */
package com.tordarel.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.format.Time;

import com.tordarel.data.DBHelper;
import com.tordarel.data.UserDao;
import com.tordarel.game.GameSlotInfo;
import com.tordarel.game.WrSlotFruitBDRun;
import com.tordarel.game.WrSlotFruitRunNormal;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDSaveXML;
import com.tordarel.util.UmengStat;
import com.tordarel.util.WrSlotSound;
import com.tordarel.util.cint;
import com.ninegame.payment.sdk.SDKCore;
import com.talkingdata.sdk.TalkingDataSDK;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.belrinor.klfruit.uc.R;

import java.util.HashMap;

public class GameApplication extends Application {
	/**
	 * Assigned first in onCreate so code run during initialisation can already call getInstance.
	 */
	private static GameApplication instance;
	/**
	 * Must be set before a tree-level purchase succeeds, because that branch calls mtv.refresh().
	 */
	public MoneyTreeView mtv;
	public int runTime = 0;
	public WrSlotSound wrSlotSound;
	public boolean isShowQuickChargeDialog;
	boolean soundIsOffOn;
	public TreeTime treeTime;
	public Boolean isSim;
	public boolean isBack;
	/**
	 * Static players outlive activities; null means no player exists yet or the last one was
	 * released.
	 */
	private static MediaPlayer LobMeidiaPlayer;
	private static MediaPlayer WrSlotMediaPlayer;
	private static MediaPlayer gameMediaPlayer;
	private StringBuffer sb;
	private Time myTime = new Time();
	/**
	 * Overwritten by each order call and reused by onBillingSuccess for the success report.
	 */
	public static String orderID = "";
	
	/**
	 * Index of the last product requested; onBillingSuccess switches on it, and values outside 0
	 * to 10 fall to the default grant.
	 */
	public static int msgType = 0;
	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
		DBHelper dbHelper = new DBHelper(this);
		dbHelper.initSqliteDB();
		
		PDBitmap.getInstance().Init(this);
		treeTime = new TreeTime();
		wrSlotSound = new WrSlotSound(this);
	}

		

	public static GameApplication getInstance() {
		return instance;
	}

	public void setSoundOffOn(boolean b){
		// The setting is saved before starting playback because playLobBGMusic checks the stored
		// value; saving afterwards would make a switch-on do nothing.
		PDSaveXML.getInstance().SaveData(this, "gameApplication", "soundOffOn", b);
		if(b){
			playLobBGMusic(this);
		}else{
			stopLobBGMusic();
		}
	}
	
	public boolean getSondOffOn() {
		// Defaults to true, so sound is on until the player turns it off.
		return PDSaveXML.getInstance().GetData(this, "gameApplication", "soundOffOn", true);
	}
	
	public void SetSoundPause() {
		if (wrSlotSound != null) {
			// Both reel-run sound streams are stopped, using the stream ids kept as statics on the
			// two run classes.
			wrSlotSound.stop(WrSlotFruitRunNormal.iRunSoundStream);
			wrSlotSound.stop(WrSlotFruitBDRun.iRunSoundStream);
		}
	}
	
	/**
	 * Adds to the stored total rather than replacing it. For example, stored 10 and an argument of
	 * 3 gives 13; setGameCountNotPlus overwrites instead.
	 */
	public void setGameCount(int gameCount) {
		UserDao userDao = new UserDao();
		int gameCount2 = userDao.getGameCount();
		userDao.setGameCount(gameCount2+gameCount);
	}
	public int getGameCount() {
		UserDao userDao = new UserDao();
		return userDao.getGameCount();
	}
	
	public void setGameCountNotPlus(int gameCount) {
		UserDao userDao = new UserDao();
		userDao.setGameCount(gameCount);
	}
	
	/**
	 * 播放大厅背景音乐
	 * 
	 * @param context
	 */
	public  void playLobBGMusic(Context context) {
		// The player is created lazily and set to loop; later calls resume the same instance.
		// Nothing plays while sound is off.
		if (getSondOffOn()) {
			if (LobMeidiaPlayer == null) {
				LobMeidiaPlayer = MediaPlayer.create(context, R.raw.bg);
				LobMeidiaPlayer.setLooping(true);
				LobMeidiaPlayer.start();
			} else {
				LobMeidiaPlayer.start();
			}
		}
	}

	public  void stopLobBGMusic() {
		// Release and null it, because a stopped MediaPlayer cannot simply start again; the next
		// play call then builds a fresh one.
		if (LobMeidiaPlayer != null) {
			LobMeidiaPlayer.stop();
			LobMeidiaPlayer.release();
			LobMeidiaPlayer = null;
		}
	}
	
	public  void playWrSlotWinMusic(Context context) {
		if (getSondOffOn()) {
			if (WrSlotMediaPlayer == null) {
				WrSlotMediaPlayer = MediaPlayer.create(context, R.raw.wrslot_win);
				WrSlotMediaPlayer.setLooping(true);
				WrSlotMediaPlayer.start();
			} else {
				WrSlotMediaPlayer.start();
			}
		}
	}

	public   void stopWrSlotWinMusic() {
		if (WrSlotMediaPlayer != null) {
			WrSlotMediaPlayer.stop();
			WrSlotMediaPlayer.release();
			WrSlotMediaPlayer = null;
		}
	}
	
	/**
	 * Pausing keeps the player, so the next playWrSlotWinMusic resumes from the same position.
	 */
	public static void pauseWrSlotWinMusic() {
		if (WrSlotMediaPlayer != null) {
			WrSlotMediaPlayer.pause();
		}
	}
	
	public void showQuickChargeDialog(Activity context, int type){
		// The flag is set before the dialog shows, so repeated calls while it is true open nothing
		// more.
		if(!isShowQuickChargeDialog){
			isShowQuickChargeDialog = true;
			QuickChargeDialog quickChargeDialog = new QuickChargeDialog(context, R.style.Charge_Fullscreen, type);
			quickChargeDialog.show();
			UmengStat.onEvent(context, "quickcharge");
		}
	}
	
	public void showChargeTypeDialog(Activity context,String productName,int point,String extraInfo, ChargeCallBack chargeCallBack){
		showChargeDialog(context, productName, point, extraInfo, chargeCallBack);
	}

	
	public void showChargeDialog(Activity context,String productName,int point,String extraInfo, ChargeCallBack chargeCallBack){
	    HashMap<String, String> appPayParam = new HashMap<String, String>();
	    appPayParam.put("productName", productName);
		appPayParam.put("description", "");
		appPayParam.put("point", point+"");
		appPayParam.put("extraInfo", extraInfo);
		appPayParam.put("alipayTag", "0");
		UserDao userDao = new UserDao();
		String playerID = userDao.getName();
		// The stored player name goes in as serverDefinedStr and the point value as the money
		// amount.
		showwapsPay(context, playerID, point, productName, chargeCallBack);
	}
	
	public void showwapsPay(final Activity activity,String serverDefinedStr, float money, String productName, final ChargeCallBack ucCallBack) {
		String orderID = System.currentTimeMillis()+"";
	}
	
	private String pidc = "";
	private String ptype = "";
	public void order(int msg, Context context) {
		// Saved first, because onBillingSuccess relies on it to pick which item to credit.
		msgType = msg;
		pidc = "J001";
		switch (msg) {
		case 0:
			pidc = "J009";
			ptype = "f72e126964724b38961fcd6e36bc6908";
			break;
		case 1:
			pidc = "J010";
			ptype = "b953fd90b64c4260ae56dff134c0f97d";
			break;
		case 2:
			pidc = "J011";
			ptype = "89e44db222164dec832e8e14fa54d0fa";
			break;
		case 3:
			pidc = "J012";
			ptype = "00ac2168bb8f4736bfacc075232ac39d";
			break;
		case 4:
			pidc = "J013";
			ptype = "09ca34eb959441b19110db83e8da8f93";
			break;
		case 5:
			pidc = "J014";
			ptype = "01a4bc619d854013966dbfa48fe0aa77";
			break;
		case 6:
			pidc = "J015";
			ptype = "bfc7f4995e4f4e73909f1fd4fd269f95";
			break;
		case 7:
			pidc = "J016";
			ptype = "d1a32ac545a546c7873363ea5c17149d";
			break;
		case 8:
			pidc = "J017";
			ptype = "b8975fedf592400d8bee5b5c255f761f";
			break;
		case 9:
			pidc = "J018";
			ptype = "b1bbdf01b2fd4b7bb9101cab30686ee3";
			break;
		case 10:
			pidc = "J019";
			break;
		// Any index outside 0 to 10 uses the same codes as index 8.
		default:
			pidc = "J017";
			ptype = "b8975fedf592400d8bee5b5c255f761f";
			break;
		}
		
		/* 创建Intent，配置参数 */			
		Intent payIntent = new Intent();				  
		/* 游戏名称 */		
		payIntent.putExtra("app_name", "Supersonic Warriors");
		/* 商品ID */
		payIntent.putExtra("product_id", ptype);
		try {
			// The pay call uses MainActivity's static activity and listener, not the context
			// argument. If it throws, the stack trace is printed and the charge request below is
			// still logged.
			SDKCore.pay(MainActivity.mActivity, payIntent, MainActivity.listener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Built from device id, millisecond time and product code; for example, device "abc", time
		// 123 and index 0 give "abc123J009".
		orderID = TalkingDataSDK.getDeviceId(context)+String.valueOf(System.currentTimeMillis())+pidc;
		
		// Each request is logged with a fixed amount of 1.0 CNY, whatever the product.
		TDGAVirtualCurrency.onChargeRequest(orderID, pidc, 1, "CNY", 1.0, "uc");
		// Stays false until onBillingSuccess or onBillingFail reports a result.
		isBack = false;
	}
	
	public void onBillingSuccess(){
		isBack = true;
		UserDao userdao = new UserDao();
		// Multiplier for the grant. The first purchase other than a tree level (msgType 3) doubles
		// it; for example, index 0 adds 3000 instead of 1500. That purchase also clears the
		// first-pay flag, which hides the promotions list.
		int tfirst = 1;
		// 首次充值（摇钱树除外）双倍
		if(userdao.isFirstPay() && msgType != 3){
			tfirst = 2;
			userdao.setFirstPay("false");
		}
		switch (msgType) {
		case 0:
			userdao.setGold(new cint(userdao.getGold().add(1500*tfirst)));
			break;
		case 1:
			userdao.setGold(new cint(userdao.getGold().add(7200*tfirst)));
			break;
		case 2:
			userdao.setGold(new cint(userdao.getGold().add(30000*tfirst)));
			break;
		case 3:
			userdao.setTreeLv(new cint(userdao.getTreeLv().add(1)));
			mtv.refresh();
			break;
		case 4:
			userdao.setGold(new cint(userdao.getGold().add(1000*tfirst)));
			userdao.setDiamond(new cint(userdao.getDiamond().add(5*tfirst)));
			// Cases 4, 5, 6, 7 and 10 also update the live GameSlotInfo counters when they exist,
			// so an open slot screen shows the new amounts; the other cases change only stored
			// values.
			if(GameSlotInfo.myGold != null && GameSlotInfo.myDiamond != null){
				GameSlotInfo.myGold.add(1000*tfirst);
				GameSlotInfo.myDiamond.add(5*tfirst);
			}
			break;
		case 5:
			userdao.setGold(new cint(userdao.getGold().add(2500*tfirst)));
			if(GameSlotInfo.myGold != null){
				GameSlotInfo.myGold.add(2500*tfirst);
			}
			break;
		case 6:
			userdao.setGold(new cint(userdao.getGold().add(7200*tfirst)));
			if(GameSlotInfo.myGold != null){
				GameSlotInfo.myGold.add(7200*tfirst);
			}
			break;
		case 7:
			userdao.setDiamond(new cint(userdao.getDiamond().add(10*tfirst)));
			if(GameSlotInfo.myDiamond != null){
				GameSlotInfo.myDiamond.add(10*tfirst);
			}
			break;
		case 8:
			userdao.setGold(new cint(userdao.getGold().add(1000*tfirst)));
			userdao.setDiamond(new cint(userdao.getDiamond().add(5*tfirst)));
			break;
		case 9:
			userdao.setGold(new cint(userdao.getGold().add(3000*tfirst)));
			break;
		case 10:
			userdao.setGold(new cint(userdao.getGold().add(1000*tfirst)));
			userdao.setDiamond(new cint(userdao.getDiamond().add(5*tfirst)));
			if(GameSlotInfo.myGold != null && GameSlotInfo.myDiamond != null){
				GameSlotInfo.myGold.add(1000*tfirst);
				GameSlotInfo.myDiamond.add(5*tfirst);
			}
			break;
		default:
			userdao.setGold(new cint(userdao.getGold().add(1000*tfirst)));
			userdao.setDiamond(new cint(userdao.getDiamond().add(5*tfirst)));
			break;
		}
		// Reports success under the order id produced by the latest order call.
		TDGAVirtualCurrency.onChargeSuccess(orderID);
	}
	public void onBillingFail(){
		// A failure only marks the result as returned; nothing is credited.
		isBack = true;
	}

}
