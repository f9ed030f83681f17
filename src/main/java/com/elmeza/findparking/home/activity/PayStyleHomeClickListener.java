/*
 * Click listener that dismisses PayStyleActivity's dialog, opens HomeActivity and then finishes
 * PayStyleActivity.
 */
package com.elmeza.findparking.home.activity;

import android.view.View;

class PayStyleHomeClickListener implements View.OnClickListener {
    final PayStyleActivity activity;

    PayStyleHomeClickListener(PayStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.startActivity(HomeActivity.createIntent(activity.context));
        activity.finish();
    }
}
