package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

/**
 * Cancel listener of the rent order task; does nothing on cancel.
 */
class CreateOrderCancelListener implements DialogInterface.OnCancelListener {
	/** The detail activity. */
	private final RentDetailActivity2 detailActivity;
	/**
	 * Instantiates a new create order cancel listener.
	 *
	 * @param detailActivity the detail activity
	 */
	CreateOrderCancelListener(RentDetailActivity2 detailActivity) {
		// CreateOrderTask builds a new listener for each task. onCancel does nothing, so the
		// activity and its fields stay unchanged.
		this.detailActivity = detailActivity;
	}// end constructor

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	@Override
	public void onCancel(DialogInterface dialog) {		
	}// end onCancel method

}
