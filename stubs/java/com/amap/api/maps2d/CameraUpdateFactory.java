// Stand-in for the AMap 2D map SDK's CameraUpdateFactory: makes the zoom and centre updates the
// app hands to AMap.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CameraUpdateFactory {
    /** Zoom to the given level. */
    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(null);
    }

    /** Centre the map on the given point, keeping the zoom. */
    public static CameraUpdate a(LatLng target) {
        return new CameraUpdate(target);
    }
}
