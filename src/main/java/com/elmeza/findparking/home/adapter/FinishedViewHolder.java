/*
 * Holds the views of one order_finished_item_2 row. OrderListAdapter fills it once for each
 * inflated row and reads it back from the row's tag on reuse.
 */
package com.elmeza.findparking.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FinishedViewHolder {
	final OrderListAdapter adapter;
	ImageView detailButton;
	ImageView dayNightIcon;
	TextView communityNameView;
	TextView dateView;
	TextView carNoView;
	TextView timeRangeView;
	TextView statusView;
	ImageView hourIcon;
	TextView payMoneyView;

	FinishedViewHolder(OrderListAdapter orderListAdapter)
	{
		super();
		this.adapter = orderListAdapter;
	}
}
