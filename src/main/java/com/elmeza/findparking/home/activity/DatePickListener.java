/*
 * Shows the picked date on RentDetailActivity2 and starts a FetchPriceTask, with its wait icon, so
 * the price is reloaded for that start date.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.widgets.OnValuePickedListener;

class DatePickListener implements OnValuePickedListener {

    final RentDetailActivity2 activity ;

    DatePickListener(RentDetailActivity2 activity){
        this.activity = activity ;
    }

    @Override
    public void onValuePicked(String value) {
        activity.selectedDateText.setText(value);
        new FetchPriceTask(activity, activity, true).execute(new Integer[0]) ;
    }

}
