/*
 * Draws the announcement banner and, on a background thread started by the constructor, sets a
 * random notice string and clears it after seven seconds. The thread writes noticeStr and calls
 * postInvalidate, and paint reads the string. setFlag(false) ends the thread's loop.
 */
package com.tordarel.main;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.tordarel.util.CheckTime;
import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

import java.util.Random;

public class NoticeShow {
	Bitmap backBmg=PDBitmap.getInstance().GetSiteBmp("image/bg_announcement.png");
	Bitmap backMaskBmg=PDBitmap.getInstance().GetSiteBmp("image/bg_announcement_mask.png");
	MainActivity context;
	MainView mainView;
	volatile String noticeStr;
	Random random;
	CheckTime checkTime;
	noticeThread noticeThread;
	volatile boolean isRun;
	
	public NoticeShow(MainActivity context,MainView mainView){
		this.context=context;
		this.mainView=mainView;
		
		random=new Random();
		checkTime=new CheckTime();
		
		noticeThread=new noticeThread();
		noticeThread.start();
	}
	
	public void paint(PDCanvas canvas,Paint paint){
		canvas.drawBitmap(backBmg, 0, 95, paint);
		paint.setTextSize(18);
		paint.setColor(0xFFDE9C06);
		// Read once: the notice thread may clear the field between the check and the draw.
		String noticeStr=this.noticeStr;
		if(noticeStr!=null)
		canvas.drawText(noticeStr, 190, 122, paint);
	}
	
	class noticeThread extends Thread{

		public noticeThread() {
			isRun=true;
		}
		
		
		@Override
		public void run() {
			while (isRun) {
				if(noticeStr==null){
					// Each 100 ms tick has a 1 in 30 chance, so an idle banner gets a new notice
					// after about 3 seconds on average.
					int x=random.nextInt(30);
					if(x==0){
						int type=random.nextInt(6);
						// nextInt(6) gives 0–5, and 4 and 5 fold into 0, so type 0 comes up half
						// the time and types 1–3 a sixth each.
						if(type>3)type=0;
						noticeStr=NoticeSpeaker.getNoticeStr(type);
						checkTime.UpdateCheckTime();
						mainView.postInvalidate();
					}
				}
				if(noticeStr!=null){
					if(checkTime.IsPassTime(7000)){
						noticeStr=null;
						mainView.postInvalidate();
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
		}
		
	}
	
	public void setFlag(boolean flag){
		isRun=flag;
	}
	
	
}
