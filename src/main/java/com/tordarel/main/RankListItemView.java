/*
 * Draws one row of a ranking list: a rank icon chosen by the entry's id, a name and value pair
 * picked by the list type, and a separator line under the row. All five bitmaps are loaded once in
 * the constructor and reused on every draw.
 */
package com.tordarel.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.tordarel.util.PDBitmap;
import com.tordarel.util.PDCanvas;

public class RankListItemView extends View {

	Context context;
	int type;
	RankBean rankBean;


	Bitmap rankonebmg,ranktwobmg,rankthreebmg,rankotherbmg,ranklinebmg;
	public RankListItemView(Context context,int type,RankBean rankBean) {
		super(context);
		this.context=context;
		this.type=type;
		this.rankBean=rankBean;
		rankonebmg=PDBitmap.getInstance().GetSiteBmp("image/icon_top1.png");
		ranktwobmg=PDBitmap.getInstance().GetSiteBmp("image/icon_top2.png");
		rankthreebmg=PDBitmap.getInstance().GetSiteBmp("image/icon_top3.png");
		rankotherbmg=PDBitmap.getInstance().GetSiteBmp("image/icon_top4.png");
		ranklinebmg=PDBitmap.getInstance().GetSiteBmp("image/line_top.png");
	}

	@Override
	public void onDraw(Canvas canvas) {
		PDCanvas gc = new PDCanvas(canvas);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setTypeface(Typeface.MONOSPACE);
		p.setColor(Color.WHITE);
		p.setTextSize(20);
		// Ids 1, 2 and 3 get their own icons; every other id, including 0 or a negative one,
		// shares the fourth icon.
		if (rankBean.id==1) {
			gc.drawBitmap(rankonebmg, 30, 7, p);
		}else if (rankBean.id==2) {
			gc.drawBitmap(ranktwobmg, 30, 7, p);
		}else if (rankBean.id==3) {
			gc.drawBitmap(rankthreebmg, 30, 7, p);
		}else {
			gc.drawBitmap(rankotherbmg, 30, 7, p);
		}
		// The type picks which pair of bean fields fills the name column at x 178 and the value
		// column at x 380; an unknown type falls back to the daily-charge pair.
		switch (type) {
		case 0:
			// Type 0 uses baseline 37 while every other case uses 42, so daily-charge rows draw
			// their text 5 pixels higher.
			gc.drawText(rankBean.daychargename, 178, 37, p);
			// Concatenating with an empty string turns the value into text for drawText.
			gc.drawText(rankBean.daychargemoney+"", 380, 37, p);
			break;
		case 1:
			gc.drawText(rankBean.allchargename, 178, 42, p);
			gc.drawText(rankBean.allchargemoney+"", 380, 42, p);
			break;
		case 2:
			gc.drawText(rankBean.dayearnname, 178, 42, p);
			gc.drawText(rankBean.dayearngold+"", 380, 42, p);
			break;
		case 3:
			gc.drawText(rankBean.allearnname, 178, 42, p);
			gc.drawText(rankBean.allearngold+"", 380, 42, p);
			break;
		default:
			gc.drawText(rankBean.daychargename, 178, 42, p);
			gc.drawText(rankBean.daychargemoney+"", 380, 42, p);
			break;
		}
		// The separator at y 55 sits below both text baselines, at the bottom edge of the row.
		gc.drawBitmap(ranklinebmg, 0, 55, p);
	}

}
