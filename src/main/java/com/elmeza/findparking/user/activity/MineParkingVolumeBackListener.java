/*
 * Click listener that finishes MineParkingVolumeActivity on any click of the view it is attached
 * to.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;

class MineParkingVolumeBackListener implements View.OnClickListener {
    final MineParkingVolumeActivity activity;

    MineParkingVolumeBackListener(MineParkingVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
