/*
 * Cancel-button handler for the order-creation error dialog; it only closes the dialog and leaves
 * the screen as it is.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class NegativeDismissListener implements DialogInterface.OnClickListener {
    final OrderPayTask task;


    NegativeDismissListener(OrderPayTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
