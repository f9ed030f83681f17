package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

/**
 * Opens the order with the given id when the dialog button is clicked.
 */
class CreateOrderViewOrderListener implements DialogInterface.OnClickListener{
	
	/** The order id. */
	private final String orderId; 
	
	/** The parent task. */
	final CreateOrderTask parentTask;
	
	/**
	 * Instantiates a new create order view order listener.
	 *
	 * @param parentTask the parent task
	 * @param orderId the order id
	 */
	CreateOrderViewOrderListener(CreateOrderTask parentTask,String orderId){
		// The task is kept so the click can reach its detailActivity. CreateOrderTask builds this
		// listener only for a non-null order id, so orderId is never null here.
		this.parentTask = parentTask;
		this.orderId = orderId;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Opens the order screen for the given id. The rent detail screen stays open.
		parentTask.detailActivity.startActivity(
				MineOrderActivity.newIntent(parentTask.detailActivity.context,orderId));
	}

}
