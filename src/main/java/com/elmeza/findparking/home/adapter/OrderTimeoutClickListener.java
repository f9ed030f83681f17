/*
 * Click handler set on timed-out daily orders; it only shows a long toast asking the user to order
 * again.
 */
package com.elmeza.findparking.home.adapter;

import android.view.View;
import android.widget.Toast;

class OrderTimeoutClickListener implements View.OnClickListener {
    final HomeOrderListAdapter adapter;

    OrderTimeoutClickListener(HomeOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 订单已超时，请重新下单
        Toast.makeText(adapter.context, "订单已超时，请重新下单", Toast.LENGTH_LONG).show();
    }
}
