/*
 * Cancel listener that DeleteOrderTask passes to its DialogAsyncTask superclass; it holds the
 * OrderListFragment whose delete request the dialog belongs to.
 */
package com.elmeza.findparking.home.main;

import android.content.DialogInterface;

class DeleteOrderCancelListener implements DialogInterface.OnCancelListener {
    private final OrderListFragment fragment;

    DeleteOrderCancelListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
