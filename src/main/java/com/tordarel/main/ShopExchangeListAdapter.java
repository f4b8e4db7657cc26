/*
 * Adapter that feeds ExchangeBean entries to the shop's exchange grid, one
 * ShopExchangeListItemView per position. Each item view is cached by position and returned again
 * on later calls, and convertView is ignored, so each row keeps its own view for as long as the
 * adapter exists.
 */
package com.tordarel.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tordarel.util.Util;

import java.util.HashMap;
import java.util.Map;

public class ShopExchangeListAdapter extends BaseAdapter {
	ShopActivity context;
	ExchangeBean[] exchangeBeans;
	Map<Integer, ShopExchangeListItemView> cacheViewMap = new HashMap<Integer, ShopExchangeListItemView>();

	public ShopExchangeListAdapter(ShopActivity context, ExchangeBean[] exchangeBeans) {
		this.context=context;
		this.exchangeBeans=exchangeBeans;
	}

	@Override
	public int getCount() {
		// exchangeBeans must not be null; its length is the row count.
		return exchangeBeans.length;
	}

	@Override
	public Object getItem(int position) {
		return exchangeBeans[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopExchangeListItemView shopItemView = cacheViewMap.get(position);
		if (shopItemView==null) {
			shopItemView=new ShopExchangeListItemView(context, exchangeBeans[position]);
            // Rows are 635 by 92 design units, matching the grid's width of 635 set in
            // ShopActivity.
            shopItemView.setLayoutParams(new AbsListView.LayoutParams(Util.getNewX(635), Util.getNewY(92)));
            cacheViewMap.put(position, shopItemView);
		}
		return shopItemView;
	}

}
