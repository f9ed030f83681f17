/*
 * Cancel listener that MineParkingVolumeTask gives to the DialogAsyncTask superclass for its
 * dialog; onCancel takes no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class MineParkingVolumeCancelListener implements DialogInterface.OnCancelListener {
    private final MineParkingVolumeActivity activity;

    MineParkingVolumeCancelListener(MineParkingVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
