/*
 * Cancel listener that CouponQueryTask hands to its DialogAsyncTask base; it holds the detail
 * activity, but its onCancel takes no action.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class CouponQueryCancelListener implements DialogInterface.OnCancelListener {
    private final HourRentDetailActivity activity;

    CouponQueryCancelListener(HourRentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
