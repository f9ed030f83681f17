// Stand-in for the AMap 2D map SDK's BitmapDescriptorFactory: makes a marker icon from a drawable
// resource (the placeholder map draws none, so the resource is not kept).
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.parcel.a_2;

public class BitmapDescriptorFactory {
    public static a_2 fromResource(int resourceId) {
        return new a_2();
    }
}
