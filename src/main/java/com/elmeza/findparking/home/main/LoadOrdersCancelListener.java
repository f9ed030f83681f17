/*
 * Cancel listener that LoadOrdersTask passes to its DialogAsyncTask superclass; it holds the
 * OrderListFragment being loaded.
 */
package com.elmeza.findparking.home.main;

import android.content.DialogInterface;

class LoadOrdersCancelListener implements DialogInterface.OnCancelListener {
    private final OrderListFragment fragment;

    LoadOrdersCancelListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
