/*
 * Content of the exchange dialog. On construction it fetches an exchange code for the item's type
 * from ExchangeDao and reports that code to analytics, along with the user's name, gold and
 * diamond counts. It then draws a fixed panel with the item name, the code and contact
 * instructions. The close button dismisses the owning dialog and asks the shop view to redraw.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.tordarel.data.ExchangeDao;
import com.tordarel.data.UserDao;
import com.tordarel.util.GameImageButton;
import com.tordarel.util.GameImageButton.CallBack;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;
import com.tordarel.util.UmengStat;

import java.util.HashMap;
import java.util.Map;

public class ShopExchangeDialogView extends View{


	ShopActivity context;
	Bitmap kefubmg ;
	GameImageButton closeButton ;
	/**
	 * Static fields, so every instance shares the background position; the close button's position
	 * at 600, 85 is set separately and does not follow these.
	 */
	public static int posX = 160;
	public static int posY = 90;
	ShopExchangeDialog shopExchangeDialog;

	String exchangeStr;
	ExchangeBean exchangeBean;
	public ShopExchangeDialogView(ShopActivity context,final ShopExchangeDialog shopExchangeDialog,ExchangeBean exchangeBean) {
		super(context);
		this.context=context;
		this.exchangeBean=exchangeBean;
		kefubmg = PDBitmap.getInstance().GetSiteBmp("image/dialog_bg.png");
		closeButton = new GameImageButton("image/dialog_close.png", "image/dialog_close.png", null, 600, 85, new CallBack() {
			@Override
			public void onClick() {
				shopExchangeDialog.dismiss();
				// The shop view is redrawn so the area the dialog covered is refreshed.
				context.shopView.postInvalidate();
			}
		});
		// The code may be null; the analytics event is sent with this raw value, so a missing code
		// is reported as null (and shows as "null" in detail) before the display fallback below
		// replaces it.
		exchangeStr=new ExchangeDao().getExchangeData(exchangeBean.type);
		Map<String, String> extMap=new HashMap<String, String>();
		UserDao userDao=new  UserDao();
		extMap.put("gold", userDao.getGold().get()+"");
		extMap.put("diamond", userDao.getDiamond().get()+"");
		extMap.put("exchangecode", exchangeStr);
		// All four values are joined into one string with "___" between them, so a single event
		// field carries them all.
		String detail="name:"+userDao.getName()+"___gold:"+userDao.getGold().get()+"___diamond:"+userDao.getDiamond().get()+"___exchangecode"+exchangeStr;
		extMap.put("detail",detail);
		UmengStat.onEvent(context, "exchangecode",extMap);
		// The fallback text is only for display; analytics has already recorded the missing code.
		if (exchangeStr==null) {
			exchangeStr="兑换出错，请联系客服";
		}
	}

	@Override
	protected void onDraw(Canvas gc) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		PDCanvas pdc = new PDCanvas(gc);
		pdc.drawBitmap(kefubmg, posX, posY, p);
		closeButton.paint(pdc, null);
		p.setTextSize(32);//设置文字大小
		p.setColor(0xffde9c06);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		pdc.drawText("兑  换", 355, 140, p);//设置文字位置


		p.setTextSize(22);//设置文字大小
		p.setTypeface(Typeface.MONOSPACE);
		// Text lines run from baseline 190 to 330, 35 pixels apart.
		pdc.drawText("本次兑换可获得"+exchangeBean.name, 240, 190, p);
		pdc.drawText("兑换码为:"+exchangeStr, 195, 225, p);
		pdc.drawText("请截图或者记下兑换码联系客服", 195, 260, p);
		pdc.drawText("QQ:123456789进行兑换。", 195, 295, p);
		pdc.drawText("祝您游戏愉快，兑换更多奖品哦!", 195, 330, p);
	}


	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Same routing as the other screens: moves are ignored, other actions go to the close
		// button, and every touch is consumed with a redraw.
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			boolean isDown = event.getAction() == MotionEvent.ACTION_DOWN;
			if (closeButton.event(x, y, isDown)) {
				postInvalidate();
				return true;
			}
		}
		postInvalidate();
		return true;
	}

}
