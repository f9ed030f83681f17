/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever button index it
 * is given.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {
    final OrderPayTask task;


    ConfirmDismissListener(OrderPayTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
