/*
 * When a coupon is picked on HourRentDetailActivity, this listener shows it, sets loadState back
 * to 0 and starts a new HourRentPriceTask so the price is requested again.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.widgets.OnValuePickedListener;

class RentCouponListener implements OnValuePickedListener {
    final HourRentDetailActivity activity;

    RentCouponListener(HourRentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValuePicked(String coupon) {
        this.activity.couponValueView.setText(coupon);
        this.activity.loadState = 0;
        new HourRentPriceTask(this.activity, this.activity, true).execute(new Integer[0]);
    }
}
