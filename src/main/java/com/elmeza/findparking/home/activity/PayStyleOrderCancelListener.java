/*
 * Cancel listener for PayStyleOrderTask's dialog; it keeps a reference to the payment activity,
 * and cancelling runs no extra code.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class PayStyleOrderCancelListener implements DialogInterface.OnCancelListener {
    private final PayStyleActivity activity;

    PayStyleOrderCancelListener(PayStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
