package com.elmeza.findparking.home.adapter;

import android.content.Intent;
import android.view.View;

import com.elmeza.findparking.home.activity.PayStyleActivity;
import com.elmeza.findparking.home.bean.UserOrderBean;

class PayClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	private final UserOrderBean order;

	PayClickListener(OrderAdapter adapter, UserOrderBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	/**
	 * Opens payment for this row's order. The amount is the raw orderPayMoney string, not the
	 * trimmed value shown.
	 */
	@Override
	public void onClick(View v) {
		Intent i = PayStyleActivity.createRentIntent(adapter.context, order.rentsId, order.communityName, order.rentPrice, order.orderId, order.orderPayMoney);
		adapter.context.startActivity(i);
	}
}
