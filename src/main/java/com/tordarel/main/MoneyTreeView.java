/*
 * A SurfaceView inside the money-tree dialog that draws the tree, the player's level and gold, a
 * countdown and a coin-drop animation on its own thread. The field state switches it between the
 * tree screen and an upgrade-confirmation screen. surfaceCreated starts a loop that, on each pass,
 * refreshes the countdown, steps the coin animation, steps the shake and redraws; surfaceDestroyed
 * stops the loop and waits for it. Touches on the UI thread set state, isRunYao and isCanYao1Yao,
 * which the drawing thread reads. Level and gold are static fields loaded from UserDao and
 * reloaded by refresh.
 */
package com.tordarel.main;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.tordarel.data.UserDao;
import com.tordarel.util.GameImageButton;
import com.tordarel.util.GameImageButton.CallBack;
import com.tordarel.util.GameTextMeasure;
import com.tordarel.util.Logg;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.UmengStat;
import com.tordarel.util.Util;
import com.tordarel.util.cint;

public class MoneyTreeView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
	Bitmap treebackbmg,//摇钱树背景
	goldbmg,//当前拥有
	outputBmg,//产出背景
	timeBmg,//倒计时
	treebmgPRE,//树本体，未掉金币状态（有摇动状态）
	treebmg,//树本体，已经掉金币状态
	treeGoldBmg,//树上的金币
	upgradeTreebmg;//升级界面的摇钱树扣板
	
	GameImageButton closeButton,//关闭弹窗按钮（全状态相同）
	yao1yao,//摇一摇
	upgrade,//升级按钮
	upgradeSure;//确定升级按钮
	
	
	MoneyTreeDialog moneyTreeDialog;//dialog对象
	MainActivity context;//activity对象
	SurfaceHolder surfaceHolder;
	Canvas canvas;
	Paint paint;//画笔
	/**
	 * Loop condition of run; it is set by the surface callbacks on one thread and read by the
	 * drawing thread, hence volatile.
	 */
	volatile boolean isRun;//是否更新
	boolean isRunYao;//是否摇一摇
	Thread treeThread;//线程绘图
	Matrix matrix;//树摇晃用的矩阵
	/**
	 * Horizontal skew applied to the tree while shaking; yao1yao steps it by 0.02 between -0.08
	 * and 0.1.
	 */
	float rate = 0;//移动的偏转值
	boolean islr = false;//向左还是向右移动
	TreeGoldAnima treeGoldAnima;//掉金币动画
	/**
	 * Counts how often rate comes back to 0 during a shake; the sixth time ends it.
	 */
	int middlePostionNums = 0;//接近竖直位置的次数
	
	/**
	 * May go negative once the wait is over, in which case the text shows 00:00.
	 */
	int lefttreetime;//剩余倒计时（秒）
	String lefttreetimeStr;//转换之后的时间（分：秒）
	UserDao userDao;//数据库对象
	
	/**
	 * Static, so refresh replaces the value for every reader of MoneyTreeView.treelv.
	 */
	public static cint treelv;//树等级
	public static cint gold;//当前金钱
	
	int state;//当前状态
	public static final int STATE_TREE = 1;//默认摇钱树状态
	public static final int STATE_UPGRADE = 2;//确定升级界面
	
	boolean isCanYao1Yao;//是否能够摇一摇
	
	/**
	 * Coin count for the current level, kept so the drop animation releases as many coins as were
	 * drawn on the tree.
	 */
	int goldNums;//掉落的金币数量
	Vibrator vibrator;
	
	public MoneyTreeView(final MainActivity context, MoneyTreeDialog moneyTreeDialog) {
		super(context);
		this.context = context;
		vibrator = (Vibrator) context.getApplication().getSystemService(Service.VIBRATOR_SERVICE);
		userDao = new UserDao();
		surfaceHolder=this.getHolder();//获得surfaceHolder引用
		surfaceHolder.addCallback(this);
		surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);//translucent半透明 transparent透明
		paint = new Paint();      
		paint.setAntiAlias(true);   //设置画笔的锯齿效果
		setKeepScreenOn(true);			//保持屏幕长亮
		this.moneyTreeDialog = moneyTreeDialog;
		// Level must be loaded before createGold runs below, since the coin count comes from it.
		treelv = userDao.getTreeLv();
		gold = userDao.getGold();
		isCanYao1Yao = GameApplication.getInstance().treeTime.isCanYaoYiYao;
		
		//加载图片
		treebackbmg = PDBitmap.getInstance().GetSiteBmp("image/bg_moneytree.png");
		goldbmg = PDBitmap.getInstance().GetSiteBmp("image/icon_coin.png");
		outputBmg = PDBitmap.getInstance().GetSiteBmp("image/bg_output.png");
		timeBmg = PDBitmap.getInstance().GetSiteBmp("image/bg_time.png");
		treebmgPRE = PDBitmap.getInstance().GetSiteBmp("image/tree.png");
		treeGoldBmg = PDBitmap.getInstance().GetSiteBmp("image/icon_coin.png");
		
		//关闭按钮
		closeButton = new GameImageButton("image/dialog_close.png", "image/dialog_close.png", null, 720, 17, new CallBack() {
			
			@Override
			public void onClick() {
				if(state==STATE_TREE){
					if(context.mainView != null){
						context.mainView.mainGold.refresh();
					}
					moneyTreeDialog.dismiss();
				}else{
					state = STATE_TREE;
					UmengStat.onEvent(context, "treeupgradeclose");
				}
			}
		});
		
		//摇一摇
		yao1yao = new GameImageButton("image/btn_yao1yao.png", "image/btn_yao1yao_press.png", "image/btn_yao1yao_no.png", 290, 355, new CallBack() {
			
			@Override
			public void onClick() {
				// The flag is cleared at once so a second tap during the shake shows the toast
				// instead of restarting it; setting isRunYao lets the drawing thread start the
				// shake.
				if(isCanYao1Yao){
					isCanYao1Yao = false;
					GameApplication.getInstance().treeTime.ProcessYaoYiYao();
					vibrator.vibrate(1000);
					isRunYao =  true;
					UmengStat.onEvent(context, "treeyaoyiyao", "true");
				}else{
					UmengStat.onEvent(context, "treeyaoyiyao", "false");
					Toast.makeText(context, "You can't vibrate it yet. You may upgrade the tree's level to get more Gold!", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		//升级按钮
		upgrade = new GameImageButton("image/btn_upgrade_tree.png", "image/btn_upgrade_tree_press.png", null, 615, 355, new CallBack() {
			
			@Override
			public void onClick() {
				state = STATE_UPGRADE;
			}
		});
		
		
		matrix = new Matrix();
		// Places the tree at (280, 70) in screen-scaled coordinates; yao1yao ends with the same
		// translate so the tree does not jump when a shake starts or stops.
		matrix.postTranslate(Util.getNewX(280), Util.getNewY(70));
		treeGoldAnima = new TreeGoldAnima(context, this);
		GameApplication.getInstance().mtv = this;
		// A mutable ARGB_8888 copy so createGold can paint coins onto it while treebmgPRE stays
		// bare for the reset after a shake.
		treebmg = treebmgPRE.copy(Bitmap.Config.ARGB_8888, true);//复制为可修改的位图
		createGold();
		
		state = STATE_TREE;
		//升级界面的树
		upgradeTreebmg = PDBitmap.getInstance().GetSiteBmp("image/tree_update.png");
		upgradeSure = new GameImageButton("image/btn_update_yes.png", "image/btn_update_yes_press.png", null, 615, 355, new CallBack() {
			
			@Override
			public void onClick() {
				// Levels of 10 or more refuse an upgrade with a toast.
				if(treelv.get()>=10){
					Toast.makeText(context, "Max Level!", Toast.LENGTH_SHORT).show();
					return;
				}
				UmengStat.onEvent(context, "treeupgradesure");
				StaticDataManger.getTreeUpgradeBean(treelv.get());
				GameApplication.getInstance().order(3, context);
			}
		});
	}
	
	/**
	 * 生成掉落的金币
	 */
	public void createGold(){
		//根据level来决定掉落的金币数量
		goldNums = Math.min(12, treelv.get() * 2);
		// Coins are drawn on the tree only when a shake is available, so a tree still waiting
		// looks bare.
		if(isCanYao1Yao){
			for(int i=0;i<goldNums;i++){
				// The animation's screen coordinates minus the tree origin (280, 70) give
				// positions inside the tree bitmap.
				treebmg = PDBitmap.getInstance().compositeBitmap(treebmg, treeGoldBmg, TreeGoldAnima.treeGoldX[i]-280, TreeGoldAnima.treeGoldY[i]-70);
			}
		}
	}
	
	/**
	 * 刷新level和gold
	 */
	public void refresh() {
		treelv = userDao.getTreeLv();
		gold = userDao.getGold();
		createGold();
	}
	
	/**
	 * 刷新摇钱树的剩余时间
	 */
	public void refreshLeftTreeTime(){
		isCanYao1Yao = GameApplication.getInstance().treeTime.isCanYaoYiYao;
		// Remaining seconds equal the full wait minus the time elapsed. For example, 125 gives
		// "0"+2+":" = "02:", and 125 % 60 = 5 is padded to "05", which makes "02:05".
		lefttreetime = TreeTime.treeGetTime - GameApplication.getInstance().treeTime.getTimeDiffer();
		lefttreetimeStr = "0"+lefttreetime/60+":";
		if(lefttreetime>=0){
			String second;
			if(lefttreetime%60<10){
				second = "0"+lefttreetime%60;
			}else{
				second = ""+lefttreetime%60;
			}
			lefttreetimeStr  += second; 
		}else{
			lefttreetimeStr = "00:00";
		}
	}
	
	protected void paint(PDCanvas pdCanvas) {
		Paint paint = new Paint();      
		paint.setAntiAlias(true);   //设置画笔的锯齿效果 
		paint.setTypeface(Typeface.MONOSPACE);	
		pdCanvas.drawBitmap(treebackbmg, 50	, 22, paint);
		closeButton.paint(pdCanvas, paint);
		if(state==STATE_TREE){
			pdCanvas.drawBitmap(goldbmg, 165, 67, paint);
			pdCanvas.drawBitmap(outputBmg, 85, 115, paint);
			pdCanvas.drawBitmap(timeBmg, 617, 70, paint);
			yao1yao.paint(pdCanvas, paint);
			upgrade.paint(pdCanvas, paint);
			
			paint.setColor(0xFFF3EE00);
			paint.setTextSize(20);
			pdCanvas.drawText("Lv"+treelv.get(), 90, 90, paint);
			paint.setTextSize(16);
			pdCanvas.drawText("Countdown:",520 , 87, paint);
			pdCanvas.drawText(lefttreetimeStr,520+117 , 87, paint);
			// Indexes the table by level minus one, so the level must be at least 1.
			pdCanvas.drawText("Award:"+StaticDataManger.treeGolds[treelv.get()-1].get()+"/10Min",94,137, paint);
			
			paint.setColor(0xFFF0FFF0);
			paint.setTextSize(20);
			
			pdCanvas.drawText(gold.get()+"",205,90, paint);
			
			// Goes to the raw Canvas with the matrix, which already holds scaled coordinates, so
			// the shake skew applies.
			pdCanvas.canvas.drawBitmap(treebmg, matrix, paint);
			
			treeGoldAnima.paint(pdCanvas, paint);
		}else if(state==STATE_UPGRADE){
			pdCanvas.drawBitmap(upgradeTreebmg, 100, 65, paint);
			upgradeSure.paint(pdCanvas, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(22);
			GameTextMeasure.getInstance().measure(25,(treelv.get()+1) + "");
			pdCanvas.drawText("The tree has reached level ",340,180, paint);
			paint.setTextSize(18);
			GameTextMeasure.getInstance().measure(25,StaticDataManger.getTreeUpgradeBean(treelv.get()).freeGlod.get() + "");
			pdCanvas.drawText("Award ", 340, 212, paint);
			pdCanvas.drawText(" Gold at a time", 340+GameTextMeasure.getInstance().getWidth()+84, 212, paint);
			GameTextMeasure.getInstance().measure(25,StaticDataManger.getTreeUpgradeBean(treelv.get()).gold.get() + "");
			// The yellow numbers drawn at the end fill gaps left in the white text; tempx is 340
			// plus the width of the current gold number plus 20, then moves past " to ".
			int tempx = 340+GameTextMeasure.getInstance().getWidth()+20;
			GameTextMeasure.getInstance().measure(25," to ");
			pdCanvas.drawText(" to ",tempx, 244, paint);
			tempx += GameTextMeasure.getInstance().getWidth();
			GameTextMeasure.getInstance().measure(25,StaticDataManger.getTreeUpgradeBean(treelv.get()+1).gold.get() + "");
			pdCanvas.drawText(" gold every 10 minutes", tempx+GameTextMeasure.getInstance().getWidth()+30, 244, paint);
			
			paint.setTextSize(16);
			paint.setAlpha(180);
			paint.setColor(0xFFF3EE00);
			
			paint.setTextSize(25);
			pdCanvas.drawText((treelv.get()+1)+"",680, 180, paint);
			pdCanvas.drawText(StaticDataManger.getTreeUpgradeBean(treelv.get()).freeGlod.get()+"", 402, 212, paint);
			pdCanvas.drawText(StaticDataManger.getTreeUpgradeBean(treelv.get()).gold.get() + "",350, 244, paint);
			pdCanvas.drawText(StaticDataManger.getTreeUpgradeBean(treelv.get()+1).gold.get() + "", tempx+10, 244, paint);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Moves are ignored; down counts as a press and any other action as a release. The close
		// button is checked in both states, and the method always consumes the touch.
		if(event.getAction()!=MotionEvent.ACTION_MOVE){
			boolean isPress = event.getAction()==MotionEvent.ACTION_DOWN;
			if(closeButton.event(x, y, isPress))return true;
			if(state==STATE_TREE){
				if(yao1yao.event(x, y, isPress))return true;
				if(upgrade.event(x, y, isPress))return true;
			}else if(state==STATE_UPGRADE){
				if(upgradeSure.event(x, y, isPress))return true;
			}
		}
		return true;
	}
	
	private void drawView() {
		try {
			if (surfaceHolder != null) {
				canvas = surfaceHolder.lockCanvas();
				// The surface is translucent, so each frame is cleared to transparent and the
				// dialog behind shows through.
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//清屏
				synchronized (surfaceHolder) {
					paint(new PDCanvas(canvas));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null) {
				// Posts only if a canvas was locked, even when painting threw.
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}
	
	@Override
	public void run() {
		while (isRun) {
			refreshLeftTreeTime();
			treeGoldAnima.run();
			yao1yao();
			drawView();
			try {
				// The 5 ms pause sets the frame pace, and with it the shake speed, since rate
				// moves a fixed step each frame.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		isRun  = true;
		isRunYao = false;
		treeThread = new Thread(this, "treeThread");
		treeThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isRun  = false;
		isRunYao = false;
		try {
			// Waits for the loop to leave so nothing draws after the surface is gone.
			treeThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	
	public void yao1yao(){
		if(isRunYao){
			// Rebuilt from scratch each frame: the tree centre (248, 292) is moved to the origin,
			// skewed by rate between the two rotations, moved back, and then placed at (280, 70).
			matrix.reset();
			matrix.postTranslate(Util.getNewX(-248), Util.getNewY(-292));//旋转中心位移到图片正中心，转完之后再平移回来
			matrix.postRotate(180);//旋转180°
			matrix.postSkew(rate, 0);
			matrix.postRotate(-180);//转回180°
			matrix.postTranslate(Util.getNewX(248), Util.getNewY(292));//平移会原来的位置
			matrix.postTranslate(Util.getNewX(280), Util.getNewY(70));
			
			if(islr){
				rate -= 0.02f;
			}else{
				rate += 0.02f;
			}
			// Rounding to two decimals keeps the float equality checks below exact after repeated
			// 0.02 steps.
			rate = Math.round(rate*100)/100f;
			if(rate==-0.08f)
				islr = false;
			if(rate==0.1f)
				islr = true;
			// From 0 the rate climbs to 0.1, falls through 0 (count 1) to -0.08 and rises through
			// 0 again (count 2), so 6 means three full swings.
			if(rate==0){
				middlePostionNums++;
				Logg.i("slot", "middlePostionNums===="+middlePostionNums);
				if(middlePostionNums==6){
					// Coins start falling as the swinging ends, and a bare copy of the tree
					// replaces the one carrying coins.
					treeGoldAnima.start(goldNums);
					isRunYao = false;
					rate = 0;
					islr = false;
					middlePostionNums = 0;
					treebmg = treebmgPRE.copy(Bitmap.Config.ARGB_8888, true);
				}
			}
		}
	}
}
