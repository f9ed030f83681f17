/*
 * A dialog button handler that opens MineOrderActivity for the order id given at construction,
 * starting it from the rentActivity of the RentOrderTask that created it.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class RentOrderViewOrderListener implements DialogInterface.OnClickListener {
	private final String orderId;
    final RentOrderTask task;
	RentOrderViewOrderListener(RentOrderTask task,String orderId) {
		this.task = task;
		this.orderId = orderId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.rentActivity.startActivity(MineOrderActivity.newIntent(task.rentActivity.context,
				orderId));
	}

}
