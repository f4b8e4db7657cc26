/*
 * Serves a fixed RankBean array to a list. Each position gets one RankListItemView built with the
 * adapter's ranking type, sized 625×58 in scaled units.
 */
package com.tordarel.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tordarel.util.Util;

import java.util.HashMap;
import java.util.Map;

public class RankListAdapter extends BaseAdapter {

	Context context;
	int type;
	RankBean[] rankBeans;
	
	Map<Integer, RankListItemView> cacheViewMap=new HashMap<>();
	public RankListAdapter(Context context,int type,RankBean[] rankBeans){
		this.context=context;
		this.rankBeans=rankBeans;
		this.type=type;
	}
	
	@Override
	public int getCount() {
		return rankBeans.length;
	}

	@Override
	public Object getItem(int position) {
		return rankBeans[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored. A position's view is created once, kept in cacheViewMap and
		// returned on every later call, so it lives as long as the adapter.
		RankListItemView r=cacheViewMap.get(position);
		if(r==null){
			r=new RankListItemView(context, type, rankBeans[position]);
			r.setLayoutParams(new AbsListView.LayoutParams(Util.getNewX(625),Util.getNewY(58)));
			cacheViewMap.put(position, r);
		}
		return r;
	}

	

}
