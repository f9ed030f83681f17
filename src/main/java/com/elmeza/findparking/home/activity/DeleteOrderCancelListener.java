/*
 * Cancel callback for the deletion progress dialog; its body is empty, so cancelling starts
 * nothing further here.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class DeleteOrderCancelListener implements DialogInterface.OnCancelListener {

    private final MineOrderActivity activity;

    DeleteOrderCancelListener(MineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
