/*
 * Click listener that finishes MineLinkServiceActivity on any click of the view it is attached to.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;

class MineLinkServiceBackListener implements View.OnClickListener {
    final MineLinkServiceActivity activity;

    MineLinkServiceBackListener(MineLinkServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
