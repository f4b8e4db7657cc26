/*
 * Adapts an ActivityBean array to the promotions GridView. Each position gets its own
 * ActivityListItemView, bound to that bean at construction and sized to 760x170 design units.
 */
package com.tordarel.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tordarel.util.Util;

import java.util.HashMap;
import java.util.Map;

public class ActivityListAdapter extends BaseAdapter{
	ActivityActivity context;
	ActivityBean[] activityBeans;
	/**
	 * Keyed by list position; getView checks it before building a new row view.
	 */
	Map<Integer, ActivityListItemView> cacheViewMap = new HashMap<Integer, ActivityListItemView>();
	public ActivityListAdapter(ActivityActivity context, ActivityBean[] activityBeans){
		this.context = context;
		this.activityBeans = activityBeans;
	}
	
	@Override
	public int getCount() {
		return activityBeans.length;
	}

	@Override
	public Object getItem(int position) {
		return activityBeans[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is not reused: each row view is tied to one bean when it is built, so a
		// recycled view would show the wrong promotion.
		ActivityListItemView activityListItemView = cacheViewMap.get(position);

		if (activityListItemView == null) {
			activityListItemView = new ActivityListItemView(context, activityBeans[position]);
			// The 170-unit row height matches the separator that ActivityListItemView draws at y
			// 166.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(Util.getNewX(760), Util.getNewY(170));
			activityListItemView.setLayoutParams(layoutParams);
		}
		
		return activityListItemView;
	}

}
