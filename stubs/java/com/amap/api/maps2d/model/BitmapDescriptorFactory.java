// Stand-in for the AMap 2D map SDK's BitmapDescriptorFactory: makes a marker icon from a drawable
// resource (the placeholder map draws none, so the resource is not kept).
package com.amap.api.maps2d.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
