/*
 * Positive-button handler of the delete confirmation dialog. It starts a DeleteOrderTask for the
 * order at the long-pressed row.
 */
package com.elmeza.findparking.home.main;

import android.content.DialogInterface;


class DeleteOrderListener implements DialogInterface.OnClickListener {
    final OrderItemLongClickListener parent;
    private final int position;

    DeleteOrderListener(OrderItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Subtracting one turns the list view position into an adapter index, as the click
        // listeners also do. Position 3 deletes orders entry 2, and the task later removes that
        // same index.
        DeleteOrderTask deleteOrderTask = new DeleteOrderTask(parent.fragment, parent.fragment.getActivity(), true, position - 1);
        deleteOrderTask.execute(new String[]{parent.fragment.orderAdapter.getOrders().get(position - 1).orderId});
    }
}
