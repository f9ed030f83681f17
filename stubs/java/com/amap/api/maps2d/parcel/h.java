// Stand-in for the AMap 2D map SDK's Marker under its shrunk name parcel.h: a marker AMap.addMarker
// placed, with the position it was given.
package com.amap.api.maps2d.parcel;

public class h {
    private final f position;

    public h(i options) {
        position = options.position;
    }

    public f getPosition() {
        return position;
    }
}
