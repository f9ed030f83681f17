/*
 * Positive-button handler for the delete prompt that starts deleting the long-pressed order in the
 * background.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;


class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MineOrderItemLongClickListener parent;
    private final int position;


    DeleteConfirmListener(MineOrderItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Row positions are one above adapter indices, so row 3 sends the id of adapter order 2
        // and tells the task to remove index 2.
        new DeleteOrderTask(parent.activity, parent.activity, true, position - 1).execute(new String[]{parent.activity.orderAdapter.getOrders().get(position - 1).orderId});
    }

}
