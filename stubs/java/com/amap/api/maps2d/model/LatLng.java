// Stand-in for the AMap 2D map SDK's model.LatLng: a latitude/longitude pair, also the point the
// map-tap listener com.amap.api.maps2d.f is called with.
package com.amap.api.maps2d.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LatLng implements Parcelable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Longitude first: the reader LatLngCreator takes the second double as the latitude. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }
}
