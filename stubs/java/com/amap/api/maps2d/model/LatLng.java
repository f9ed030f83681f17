// Stand-in for the AMap 2D map SDK's model.LatLng: a latitude/longitude pair (the shrunk name
// parcel.f holds the values).
package com.amap.api.maps2d.model;

public class LatLng extends com.amap.api.maps2d.parcel.f {
    public LatLng(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
