/*
 * Cancel callback bound to a HistoryOrderActivity; its onCancel body is empty, so cancelling the
 * associated dialog runs no code here.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class HistoryOrderCancelListener implements DialogInterface.OnCancelListener {
    private final HistoryOrderActivity activity;

    HistoryOrderCancelListener(HistoryOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
