/*
 * Click handler for the single-button notice RentOrderTask shows after a failed order; clicking
 * only dismisses the dialog.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final RentOrderTask task;

	ConfirmDialogListener(RentOrderTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
