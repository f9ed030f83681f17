/*
 * Location callback used by pull-down refresh; it reaches the fragment through the
 * RefreshListener's owner and mirrors HomeLocationListener.
 */
package com.elmeza.findparking.home.main;

import android.widget.Toast;

import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.util.LocationResultListener;

class RefreshLocationListener implements LocationResultListener {

  final RefreshListener listener;

  RefreshLocationListener(RefreshListener listener) {
    this.listener = listener;
  }

  @Override
  public void onLocationFailed() {
    // On failure the rent load still runs, without coordinates, before the toast.
    new HomeDataTask(listener.owner,
        listener.owner.getActivity(), true, true).execute();
    Toast.makeText(listener.owner.getActivity(), "定位失败", Toast.LENGTH_SHORT)
        .show();
  }

  @Override
  public void onLocationSuccess(double latitude,
                                double longitude, String address) {
    // Saving the fix first lets the following HomeDataTask send its coordinates.
    FindParkingApplication.getInstance()
        .setLocation(address, latitude, longitude);
    new HomeDataTask(listener.owner,
        listener.owner.getActivity(), true, true).execute();
  }
}
