/*
 * Joins the picked range with a hyphen in timeRangeView, so a start of "08:00" and an end of
 * "10:00" show "08:00-10:00". It then sets loadState to 0 and starts a new HourRentPriceTask.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.widgets.OnTimeRangePickedListener;

class RentTimeSelectListener implements OnTimeRangePickedListener {
    final HourRentDetailActivity activity;

    RentTimeSelectListener(HourRentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeRangePicked(String start, String end) {
        this.activity.timeRangeView.setText(start + "-" + end);
        this.activity.loadState = 0;
        new HourRentPriceTask(this.activity, this.activity, true).execute(new Integer[0]);
    }
}
