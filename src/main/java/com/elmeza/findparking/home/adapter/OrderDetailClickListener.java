/*
 * Opens the details of a paid current order: a click starts CurrentOrderDetailTask with the
 * order's rent id, car number, status and days, and shows its dialog.
 */
package com.elmeza.findparking.home.adapter;

import android.app.Activity;
import android.view.View;

import com.elmeza.findparking.home.bean.UserOrderBean;

class OrderDetailClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	private final UserOrderBean order;

	OrderDetailClickListener(OrderAdapter adapter, UserOrderBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Casts the adapter's context to Activity, so OrderAdapter must be built with an Activity.
		new CurrentOrderDetailTask(adapter, (Activity) adapter.context, true, order.rentId, order.carNo1, order.status, order.days).execute(new Integer[] {});
	}
}
