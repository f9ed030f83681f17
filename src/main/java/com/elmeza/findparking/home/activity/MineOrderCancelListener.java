/*
 * Cancel callback for the order-list loading dialog; its body is empty, so cancelling triggers
 * nothing further here.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class MineOrderCancelListener implements DialogInterface.OnCancelListener {

    private final MineOrderActivity activity;

    MineOrderCancelListener(MineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
