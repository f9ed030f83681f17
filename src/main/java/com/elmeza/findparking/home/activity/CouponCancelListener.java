/*
 * Cancel listener given to CouponTask's dialog; onCancel has an empty body, so cancelling that
 * dialog triggers no extra action here.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class CouponCancelListener implements DialogInterface.OnCancelListener {

    private final RentDetailActivity activity;

    CouponCancelListener(RentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
