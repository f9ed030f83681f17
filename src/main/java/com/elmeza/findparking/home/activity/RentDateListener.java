/*
 * When a date is picked on HourRentDetailActivity, this listener shows it in dateView, sets
 * loadState back to 0 and starts a fresh HourRentPriceTask so the price is requested again.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.widgets.OnValuePickedListener;

class RentDateListener implements OnValuePickedListener {
    final HourRentDetailActivity activity;

    RentDateListener(HourRentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValuePicked(String date) {
        this.activity.dateView.setText(date);
        this.activity.loadState = 0;
        new HourRentPriceTask(this.activity, this.activity, true).execute(new Integer[0]);
    }
}
