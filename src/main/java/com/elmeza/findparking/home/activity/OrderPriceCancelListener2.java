package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

/**
 * Does nothing on cancel. Cancelling only dismisses the wait dialog.
 */
class OrderPriceCancelListener2 implements DialogInterface.OnCancelListener {
	private final RentDetailActivity2 detailActivity;
	OrderPriceCancelListener2(RentDetailActivity2 detailActivity) {
		this.detailActivity = detailActivity;
	}// end constructor

	@Override
	public void onCancel(DialogInterface dialog) {

	}// end onCancel method

}
