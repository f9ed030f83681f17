/*
 * Holds the views of one order_view_item_2 row. OrderAdapter.getView looks them up once and keeps
 * the holder in the row's tag, so reused rows skip findViewById.
 */
package com.elmeza.findparking.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CurrentOrderViewHolder {
	final OrderAdapter adapter;
	ImageView detailButton;
	ImageView payButton;
	ImageView statusIcon;
	ImageView dayNightIcon;
	TextView communityNameView;
	TextView dateView;
	TextView carNoView;
	TextView timeRangeView;
	TextView statusView;
	TextView payMoneyView;
	/**
	 * Its background is reset when the row is reused and switched to a warning drawable for
	 * clashing orders.
	 */
	RelativeLayout rootLayout;
	ImageView hourIcon;
	
	CurrentOrderViewHolder(OrderAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
