/*
 * Pay button handler that starts a new order-creation task with a progress dialog on each tap.
 */
package com.elmeza.findparking.home.activity;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;


    PayClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new OrderPayTask(activity, activity, true).execute(new Integer[0]);
    }

}
