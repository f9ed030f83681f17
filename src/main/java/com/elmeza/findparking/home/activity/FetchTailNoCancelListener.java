/*
 * Cancel listener whose onCancel is empty, so cancelling the dialog it is given to leaves
 * RentDetailActivity2 unchanged.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class FetchTailNoCancelListener implements DialogInterface.OnCancelListener {
    private final RentDetailActivity2 activity;

    FetchTailNoCancelListener(RentDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
