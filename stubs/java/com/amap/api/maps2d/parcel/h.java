// Stand-in for the AMap 2D map SDK's Marker under its shrunk name parcel.h: a marker AMap.addMarker
// placed, with the position and icon it was given.
package com.amap.api.maps2d.parcel;

public class h {
    private final f position;
    private final a_2 icon;

    public h(i options) {
        position = options.position;
        icon = options.icon;
    }

    public f getPosition() {
        return position;
    }

    /** The icon, or null when the options set none. */
    public a_2 getIcon() {
        return icon;
    }
}
