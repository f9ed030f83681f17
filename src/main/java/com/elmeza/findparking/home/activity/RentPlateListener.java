/*
 * When a plate is picked, it shows the plate in plateView, sets loadState to 0 and then starts a
 * new HourRentPriceTask on the same activity.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.widgets.OnValuePickedListener;

class RentPlateListener implements OnValuePickedListener {
    final HourRentDetailActivity activity;

    RentPlateListener(HourRentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValuePicked(String plate) {
        activity.plateView.setText(plate);
        activity.loadState = 0;
        new HourRentPriceTask(this.activity, this.activity, true).execute(new Integer[0]);
    }

}
