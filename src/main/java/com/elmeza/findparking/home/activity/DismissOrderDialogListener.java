/*
 * Handles the "取消" button of the dialog RentOrderTask shows when a failed order still carries an
 * order id; clicking only dismisses it.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class DismissOrderDialogListener implements DialogInterface.OnClickListener {
    final RentOrderTask task;

    DismissOrderDialogListener(RentOrderTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
