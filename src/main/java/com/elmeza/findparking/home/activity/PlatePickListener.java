/*
 * Reacts to a plate chosen in the picker: it shows the plate in RentDetailActivity2's plate field,
 * then starts FetchPriceTask so the price is reloaded.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.widgets.OnValuePickedListener;

class PlatePickListener implements OnValuePickedListener {

    final RentDetailActivity2 activity ;

    PlatePickListener(RentDetailActivity2 activity){
        this.activity = activity ;
    }

    @Override
    public void onValuePicked(String value) {
        activity.plateText.setText(value);
        new FetchPriceTask(activity, activity, true).execute(new Integer[0]) ;
    }

}
