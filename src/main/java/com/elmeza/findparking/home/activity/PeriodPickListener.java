package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.widgets.OnValuePickedListener;

/**
 * Called when a period is picked. It shows the value and asks for a new price quote.
 */
class PeriodPickListener implements OnValuePickedListener {

    final RentDetailActivity2 activity ;

    PeriodPickListener(RentDetailActivity2 activity){
        this.activity = activity ;
    }

    @Override
    public void onValuePicked(String value) {
        activity.selectedDateText.setText(value);
        // Every pick starts a new quote task. Quick repeated picks can run several tasks at once.
        new OrderPriceTask2(activity, activity, true).execute(new Integer[0]) ;
    }

}
