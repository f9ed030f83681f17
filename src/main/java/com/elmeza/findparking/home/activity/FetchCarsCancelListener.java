/*
 * Cancel callback given to FetchCarsTask's progress dialog; onCancel has an empty body, so
 * cancelling adds no behaviour here.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class FetchCarsCancelListener implements DialogInterface.OnCancelListener {
    private final RentDetailActivity2 activity;

    FetchCarsCancelListener(RentDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
