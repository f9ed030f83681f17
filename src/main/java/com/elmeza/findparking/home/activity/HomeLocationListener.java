/*
 * Stores a successful location fix, with its address, latitude and longitude, on the
 * FindParkingApplication singleton. A failed fix changes nothing.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.util.LocationResultListener;

class HomeLocationListener implements LocationResultListener {
    final HomeActivity activity;

    HomeLocationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationFailed() {
    }

    @Override
    public void onLocationSuccess(double latitude, double longitude, String address) {
        FindParkingApplication.getInstance().setLocation(address, latitude, longitude);
    }
}
