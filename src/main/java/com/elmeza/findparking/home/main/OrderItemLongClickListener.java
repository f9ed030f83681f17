/*
 * Offers to delete an order on a long press, through a confirmation dialog whose buttons use
 * DismissDialogListener and DeleteOrderListener.
 */
package com.elmeza.findparking.home.main;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;


class OrderItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final OrderListFragment fragment;

    OrderItemLongClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Only unpaid orders get the dialog; a long press on a paid order shows nothing.
        if (!fragment.orderAdapter.getOrders().get(position - 1).isPay()) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("提示")
                    .setMessage("确定删除该订单吗？")
                    .setNegativeButton("取消",
                            new DismissDialogListener(this))
                    .setPositiveButton("确定", new DeleteOrderListener(this, position))
                    .show();
        }

        // Returning true consumes the long press whether or not a dialog opened, so no item click
        // follows it.
        return true;
    }
}
