/*
 * Cancel listener given to RentDetailPhoneTask's dialog; its onCancel is empty, so cancelling that
 * dialog leaves RentDetailActivity as it is.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class RentDetailPhoneCancelListener implements DialogInterface.OnCancelListener {
	private final RentDetailActivity activity;

    RentDetailPhoneCancelListener(RentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
