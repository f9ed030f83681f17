/*
 * Back-button click handler for the deal list; a click just finishes DealListActivity, returning
 * to the previous screen.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;

class DealListBackListener implements View.OnClickListener {

    final DealListActivity activity;

    DealListBackListener(DealListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
