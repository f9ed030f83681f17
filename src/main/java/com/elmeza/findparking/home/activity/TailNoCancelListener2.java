package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

/**
 * Cancel listener for the tail number dialog. It takes no action.
 */
class TailNoCancelListener2 implements DialogInterface.OnCancelListener {
    private final RentDetailActivity2 activity;

    TailNoCancelListener2(RentDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
