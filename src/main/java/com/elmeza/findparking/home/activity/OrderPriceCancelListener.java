/*
 * Cancel callback for OrderPriceTask's progress dialog; onCancel is empty, so cancelling adds no
 * behaviour here.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class OrderPriceCancelListener implements DialogInterface.OnCancelListener {
	private final RentDetailActivity activity;

	OrderPriceCancelListener(RentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

}
