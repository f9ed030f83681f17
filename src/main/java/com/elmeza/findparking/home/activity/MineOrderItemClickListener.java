package com.elmeza.findparking.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elmeza.findparking.home.bean.UserOrderBean;

/**
 * Opens order details on tap.
 */
class MineOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MineOrderActivity activity;


    MineOrderItemClickListener(MineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rent ids starting with "LS" open the hourly order detail
        if (((UserOrderBean) activity.orderAdapter.getOrders().get(i - 1)).rentId.startsWith("LS")) {
            Intent intent = HourOrderDetailActivity.createIntent(activity, (UserOrderBean) activity.orderAdapter.getOrders().get(i - 1));
            activity.startActivity(intent);
        } else {
            Intent intent = OrderDetailActivity.newIntent(activity, (UserOrderBean) activity.orderAdapter.getOrders().get(i - 1));
            activity.startActivity(intent);
        }
    }
}
