/*
 * Adapts callbacks of the f interface to a LocationResultListener. Of the five overridden methods,
 * only a(e) does anything; the four taking Location, provider or status arguments are empty.
 */
package com.elmeza.findparking.base.util;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.a.e;
import com.amap.api.a.f;

class LocationUpdateAdapter implements f {
    private final LocationResultListener listener;

    LocationUpdateAdapter(LocationResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void a(e location) {
        // A null listener makes the call a no-op. Success needs a non-null argument whose b().a()
        // is 0: latitude, longitude and the joined e() and a() text go to onLocationSuccess. Every
        // other case calls onLocationFailed.
        if (listener != null) {
            // error code 0 means the location was obtained successfully
            if (location != null && location.b().a() == 0) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Log.i("test", "location = " + latitude + "  " + longitude);
                String address = location.e() + location.a();
                listener.onLocationSuccess(latitude, longitude, address);
            } else {
                listener.onLocationFailed();
            }
        }
    }
}
