// Stand-in for the AMap 2D map SDK's LatLng under its shrunk name parcel.f (the name the
// first-commit parcel creators use): a latitude/longitude pair. model.LatLng is the same thing
// under its plain name and extends this class.
package com.amap.api.maps2d.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class f extends com.amap.api.maps2d.a.f implements Parcelable {
    public final double latitude;
    public final double longitude;

    public f(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Longitude first: the reader p takes the second double as the latitude. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }
}
