/*
 * Serves as the cancel listener for TailNumberTask's dialog. Its onCancel is empty, so cancelling
 * runs nothing here.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class TailNumberCancelListener implements DialogInterface.OnCancelListener {
    private final HourRentDetailActivity activity;

    TailNumberCancelListener(HourRentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
