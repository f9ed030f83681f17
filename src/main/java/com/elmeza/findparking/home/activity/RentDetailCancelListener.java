/*
 * Cancel callback for the rent-lookup progress dialog; its body is empty, so cancelling starts
 * nothing further here.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class RentDetailCancelListener implements DialogInterface.OnCancelListener {

    private final OrderDetailActivity activity;

    RentDetailCancelListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
