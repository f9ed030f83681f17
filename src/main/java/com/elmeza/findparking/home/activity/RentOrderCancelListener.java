/*
 * Cancel callback for RentOrderTask's progress dialog; its onCancel body is empty, so cancelling
 * adds no behaviour here.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class RentOrderCancelListener implements DialogInterface.OnCancelListener {
	private final RentDetailActivity activity;

	RentOrderCancelListener(RentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

}
