// Stand-in for the AMap 2D map SDK's model.LatLngBounds, as the first-commit LatLngBoundsCreator
// reads and writes it: a version number and two corners.
package com.amap.api.maps2d.model;

public class LatLngBounds {
    private final int version;
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(int version, LatLng southwest, LatLng northeast) {
        this.version = version;
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public int a() {
        return version;
    }
}
