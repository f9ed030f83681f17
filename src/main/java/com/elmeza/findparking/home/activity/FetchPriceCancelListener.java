/*
 * Cancel listener for FetchPriceTask's wait dialog; onCancel is empty, so cancelling the dialog
 * changes nothing on RentDetailActivity2.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class FetchPriceCancelListener implements DialogInterface.OnCancelListener {
	private final RentDetailActivity2 detailActivity;
	FetchPriceCancelListener(RentDetailActivity2 detailActivity) {
		this.detailActivity = detailActivity;
	}// end constructor

	@Override
	public void onCancel(DialogInterface dialog) {

	}// end onCancel method

}
