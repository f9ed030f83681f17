/*
 * Cancel listener given to CarsInfoTask's dialog; onCancel has an empty body, so cancelling that
 * dialog triggers no extra action here.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class CarsCancelListener implements DialogInterface.OnCancelListener {

    private final RentDetailActivity activity;

    CarsCancelListener(RentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
