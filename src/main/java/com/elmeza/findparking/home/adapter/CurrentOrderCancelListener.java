/*
 * Dialog cancel listener holding an OrderAdapter reference; onCancel takes no action when the
 * dialog is cancelled.
 */
package com.elmeza.findparking.home.adapter;

import android.content.DialogInterface;

class CurrentOrderCancelListener implements DialogInterface.OnCancelListener {
    private final OrderAdapter owner;

    CurrentOrderCancelListener(OrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface paramDialogInterface) {

    }
}
