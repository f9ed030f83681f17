// Stand-in for the AMap 2D map SDK's LatLngBounds under its shrunk name parcel.g, as the
// first-commit LatLngBoundsCreator reads and writes it: a version number and two corners.
package com.amap.api.maps2d.parcel;

public class g {
    private final int version;
    public final f b;
    public final f c;

    public g(int version, f b, f c) {
        this.version = version;
        this.b = b;
        this.c = c;
    }

    public int a() {
        return version;
    }
}
