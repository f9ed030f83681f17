/*
 * Click handler for a paid order's renew button. It starts a HomeOrderDetailTask with the order's
 * rent id, car number, status and days. The adapter's context is cast to Activity, so it must be
 * an Activity.
 */
package com.elmeza.findparking.home.adapter;

import android.app.Activity;
import android.view.View;

import com.elmeza.findparking.home.bean.UserHomeOrderBean;

class OrderRefreshClickListener implements View.OnClickListener {
    final HomeOrderListAdapter adapter;
    private final UserHomeOrderBean order;

    OrderRefreshClickListener(HomeOrderListAdapter adapter, UserHomeOrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // 查询订单详情后进入详情页
        new HomeOrderDetailTask(adapter, (Activity) adapter.context, true, order.rentId, order.carNo1, order.status, order.days).execute(new Integer[0]);
    }
}
