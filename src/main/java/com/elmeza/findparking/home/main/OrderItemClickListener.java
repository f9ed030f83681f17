/*
 * Opens a detail screen for the tapped order and picks the screen from the order's rentId.
 */
package com.elmeza.findparking.home.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elmeza.findparking.home.activity.HourOrderDetailActivity;
import com.elmeza.findparking.home.activity.OrderDetailActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Position minus one gives the adapter index, as in the long-click listener. A rentId
        // starting with "LS" opens HourOrderDetailActivity; any other value opens
        // OrderDetailActivity. Both screens receive the same order object.
        if (fragment.orderAdapter.getOrders().get(position - 1).rentId.startsWith("LS")) {
            Intent intent = HourOrderDetailActivity.createIntent(fragment.getActivity(), fragment.orderAdapter.getOrders().get(position - 1));
            fragment.startActivity(intent);
        } else {
            Intent intent = OrderDetailActivity.newIntent(fragment.getActivity(), fragment.orderAdapter.getOrders().get(position - 1));
            fragment.startActivity(intent);
        }
    }
}
