package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

/**
 * Cancelling the dialog does nothing extra.
 */
class RentDetailCancelListener2 implements DialogInterface.OnCancelListener {
	private final RentDetailActivity activity;

    RentDetailCancelListener2(RentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
