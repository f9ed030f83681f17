// Stand-in for the AMap search SDK's LatLonPoint (shrunk name c.a.b): a latitude/longitude pair;
// b() is the latitude, a() the longitude.
package com.amap.api.c.a;

public class b {
    private final double latitude;
    private final double longitude;

    public b(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double b() {
        return latitude;
    }

    public double a() {
        return longitude;
    }
}
