/*
 * Cancel listener for the dialog FetchPhoneTask shows; onCancel is empty, so cancelling leaves
 * RentDetailActivity2 as it was.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class FetchPhoneCancelListener implements DialogInterface.OnCancelListener {

    private final RentDetailActivity2 activity;

    FetchPhoneCancelListener(RentDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
