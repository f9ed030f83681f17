/*
 * Location callback for the first load: on success it stores the fix in the application object,
 * where HomeDataTask reads it, and then loads rents.
 */
package com.elmeza.findparking.home.main;

import android.widget.Toast;

import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.util.LocationResultListener;

class HomeLocationListener implements LocationResultListener {

  final HomeFragment owner;

  HomeLocationListener(HomeFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onLocationFailed() {
    // A failed fix still loads rents, without coordinates, and then shows a location-failure
    // toast.
    new HomeDataTask(owner, owner.getActivity(), true, true).execute();
    Toast.makeText(owner.getActivity(), "定位失败", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onLocationSuccess(double latitude,
                                double longitude,
                                String address) {
    FindParkingApplication.getInstance()
        .setLocation(address, latitude, longitude);
    new HomeDataTask(owner, owner.getActivity(), true, true).execute();
  }
}
