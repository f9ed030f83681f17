/*
 * Opens MineOrderActivity for the stored order id, built from the submit task activity's
 * hostContext, whenever the dialog button it is attached to is clicked.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class OrderSubmitViewOrderListener implements DialogInterface.OnClickListener {
	final OrderSubmitTask task;
	private final String orderId;
	
	OrderSubmitViewOrderListener(OrderSubmitTask task,String orderId){
		this.task = task;
		this.orderId = orderId;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		task.activity.startActivity(MineOrderActivity.newIntent(
				task.activity.hostContext, orderId));
	}
}
