/*
 * Cancel listener for FetchOrderTask's dialog; it keeps a reference to the order activity, and
 * cancelling runs no extra code.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class OrderCancelListener implements DialogInterface.OnCancelListener {
    private final OrderDetailActivity activity;

    OrderCancelListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
