/*
 * Negative-button handler for the delete confirmation built by OrderItemLongClickListener. A click
 * only dismisses the dialog and leaves the order untouched.
 */
package com.elmeza.findparking.home.main;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final OrderItemLongClickListener parent;

    DismissDialogListener(OrderItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
