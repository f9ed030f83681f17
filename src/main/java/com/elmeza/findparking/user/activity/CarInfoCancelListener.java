/*
 * Cancel callback given to the car-list load task's dialog; its onCancel is empty, so cancelling
 * the dialog triggers nothing here.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class CarInfoCancelListener implements DialogInterface.OnCancelListener {
    private final CarInfoActivity activity;

    CarInfoCancelListener(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
