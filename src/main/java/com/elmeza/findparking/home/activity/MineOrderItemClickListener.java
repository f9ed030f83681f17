/*
 * Opens the detail screen for a tapped order, choosing the hourly or the standard detail screen by
 * the order's rent id.
 */
package com.elmeza.findparking.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class MineOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MineOrderActivity activity;


    MineOrderItemClickListener(MineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rent ids starting with "LS" open the hourly order detail
        if (activity.orderAdapter.getOrders().get(position - 1).rentId.startsWith("LS")) {
            // Row positions are one above adapter indices, so tapping row 1 opens adapter order 0.
            Intent intent = HourOrderDetailActivity.createIntent(activity, activity.orderAdapter.getOrders().get(position - 1));
            activity.startActivity(intent);
        } else {
            Intent intent = OrderDetailActivity.newIntent(activity, activity.orderAdapter.getOrders().get(position - 1));
            activity.startActivity(intent);
        }
    }
}
