/*
 * Opens MineOrderActivity for the stored order id when a button of a dialog raised by an
 * OrderPayTask is pressed; which button was pressed is ignored.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class OrderPayViewOrderListener implements DialogInterface.OnClickListener {
    final OrderPayTask task;
    private final String orderId;


    OrderPayViewOrderListener(OrderPayTask task, String orderId) {
        this.task = task;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.startActivity(MineOrderActivity.newIntent(task.activity.context, orderId));
    }

}
