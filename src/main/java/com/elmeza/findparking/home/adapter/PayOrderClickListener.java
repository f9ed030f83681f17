/*
 * Click handler for an unpaid order's pay button. It starts the intent built by
 * PayStyleActivity.createRentIntent from the order's rentsId, community name, rent price, order id
 * and pay amount, as captured when the row was bound.
 */
package com.elmeza.findparking.home.adapter;

import android.view.View;

import com.elmeza.findparking.home.activity.PayStyleActivity;
import com.elmeza.findparking.home.bean.UserHomeOrderBean;

/**
 * Opens the payment screen for one order.
 */
class PayOrderClickListener implements View.OnClickListener {
    final HomeOrderListAdapter adapter;
    private final UserHomeOrderBean order;

    PayOrderClickListener(HomeOrderListAdapter adapter, UserHomeOrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(PayStyleActivity.createRentIntent(adapter.context, order.rentsId,
                order.communityName, order.rentPrice, order.orderId, order.orderPayMoney));
    }
}
