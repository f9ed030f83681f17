package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

/**
 * Opens the order with the given id when the dialog button is clicked.
 */
class ViewOrderClickListener4 implements DialogInterface.OnClickListener{
	
	/** The order id. */
	private final String orderId; 
	
	/** The parent task. */
	final RentOrderTask2 parentTask;
	
	/**
	 * Instantiates a new view order click listener4.
	 *
	 * @param finalParentTask the parent task
	 * @param orderId the order id
	 */
	ViewOrderClickListener4(RentOrderTask2 finalParentTask,String orderId){
		this.parentTask = finalParentTask;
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
