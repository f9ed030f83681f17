/*
 * Cancel listener built around an HourRentDetailActivity; onCancel is empty, so a cancelled dialog
 * leaves the activity untouched.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class HourRentPriceCancelListener implements DialogInterface.OnCancelListener {

    private final HourRentDetailActivity activity;

    HourRentPriceCancelListener(HourRentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
