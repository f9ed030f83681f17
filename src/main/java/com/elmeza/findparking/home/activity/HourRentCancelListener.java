package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

/**
 * Cancel listener for the price task's dialog; cancelling does nothing extra.
 */
class HourRentCancelListener implements DialogInterface.OnCancelListener {

    private final HourRentDetailActivity activity;

    HourRentCancelListener(HourRentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
