package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

/**
 * Cancel listener of the rent order task; does nothing on cancel.
 */
class RentOrderCancelListener2 implements DialogInterface.OnCancelListener {
	/** The detail activity. */
	private final RentDetailActivity2 detailActivity;
	/**
	 * Instantiates a new rent order cancel listener2.
	 *
	 * @param detailActivity the detail activity
	 */
	RentOrderCancelListener2(RentDetailActivity2 detailActivity) {
		this.detailActivity = detailActivity;
	}// end constructor

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	@Override
	public void onCancel(DialogInterface dialog) {		
	}// end onCancel method

}
