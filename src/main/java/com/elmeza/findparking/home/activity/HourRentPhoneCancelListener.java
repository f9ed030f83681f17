/*
 * Cancel listener for HourRentPhoneTask's dialog; onCancel is empty, so cancelling leaves
 * HourRentDetailActivity as it was.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class HourRentPhoneCancelListener implements DialogInterface.OnCancelListener {
    private final HourRentDetailActivity activity;

    HourRentPhoneCancelListener(HourRentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
