// Stand-in for the AMap 2D map SDK's model.MarkerOptions: the position and icon of a marker to
// add (the shrunk name parcel.i holds the values).
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.parcel.a_2;
import com.amap.api.maps2d.parcel.i;

public class MarkerOptions extends i {
    public MarkerOptions position(LatLng position) {
        a(position);
        return this;
    }

    public MarkerOptions icon(a_2 icon) {
        a(icon);
        return this;
    }
}
