/*
 * Opens the details of a finished order: a click starts RentDetailTask with the order's rent id
 * and car number and shows its dialog.
 */
package com.elmeza.findparking.home.adapter;

import android.app.Activity;
import android.view.View;

import com.elmeza.findparking.home.bean.UserOrderBean;

class FinishedDetailClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	private final UserOrderBean order;

	FinishedDetailClickListener(OrderListAdapter adapter, UserOrderBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// The adapter's context is cast to Activity, so OrderListAdapter must be built with an
		// Activity.
		new RentDetailTask(adapter, (Activity) adapter.context, true, order.rentId, order.carNo1).execute(new Integer[] {});
	}
}
