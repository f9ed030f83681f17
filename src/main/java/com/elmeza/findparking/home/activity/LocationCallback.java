/*
 * Finishes the location request started by LocationRunnable. Whether the fix succeeds or fails, it
 * starts RegisterDeviceTask for the HomeActivity reached through owner.owner.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.util.LocationResultListener;

class LocationCallback implements LocationResultListener {
    final LocationRunnable owner;

    LocationCallback(LocationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationFailed() {
        new RegisterDeviceTask(owner.owner.homeActivity, owner.owner.homeActivity,
                true).execute(new String[0]);
    }

    @Override
    public void onLocationSuccess(double latitude, double longitude, String address) {
        // The fix is saved before the task starts so that RegisterDeviceTask reads these
        // coordinates from the application. On failure, the task sends whatever location the
        // application already holds, or none.
        FindParkingApplication.getInstance().setLocation(address, latitude, longitude);
        new RegisterDeviceTask(owner.owner.homeActivity, owner.owner.homeActivity,
                true).execute(new String[0]);
    }
}
