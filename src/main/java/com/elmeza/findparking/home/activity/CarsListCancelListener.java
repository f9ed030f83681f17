/*
 * A cancel listener that stores its activity and takes no action when the dialog is cancelled.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class CarsListCancelListener implements DialogInterface.OnCancelListener {
    private final HourRentDetailActivity activity;

    CarsListCancelListener(HourRentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
