/*
 * Click listener that only dismisses PayStyleActivity's dialog, leaving the user on the same
 * screen.
 */
package com.elmeza.findparking.home.activity;

import android.view.View;

class PayStyleDismissListener implements View.OnClickListener {
    final PayStyleActivity activity;

    PayStyleDismissListener(PayStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
