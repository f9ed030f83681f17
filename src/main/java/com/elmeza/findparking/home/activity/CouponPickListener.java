/*
 * When the user confirms the coupon wheel, shows the picked entry in the activity's coupon text
 * and then starts a FetchPriceTask.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.widgets.OnValuePickedListener;

class CouponPickListener implements OnValuePickedListener {

    final RentDetailActivity2 activity ;

    CouponPickListener(RentDetailActivity2 activity){
        this.activity = activity ;
    }

    @Override
    public void onValuePicked(String value) {
        activity.couponText.setText(value);
        // Runs after the text is set, because the task reads the screen as it stands when it runs.
        new FetchPriceTask(activity, activity, true).execute(new Integer[0]) ;
    }

}
