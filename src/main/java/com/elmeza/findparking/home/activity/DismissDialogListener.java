/*
 * Negative-button handler for the delete prompt; it only closes the dialog, so the order is kept.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MineOrderItemLongClickListener parent;


    DismissDialogListener(MineOrderItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
