/*
 * Cancel callback for the order-creation progress dialog; its body is empty, so cancelling does
 * nothing extra.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class PayTaskCancelListener implements DialogInterface.OnCancelListener {

    private final OrderDetailActivity activity;

    PayTaskCancelListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
