/*
 * Dialog cancel listener given to HomeOrderDetailTask; it keeps the adapter reference, but
 * onCancel takes no action.
 */
package com.elmeza.findparking.home.adapter;

import android.content.DialogInterface;

class OrderTaskCancelListener implements DialogInterface.OnCancelListener {
    private final HomeOrderListAdapter adapter;

    OrderTaskCancelListener(HomeOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
