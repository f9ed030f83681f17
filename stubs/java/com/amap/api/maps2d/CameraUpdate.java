// Stand-in for the AMap 2D map SDK's CameraUpdate: one camera change, either a zoom level or a
// new centre, made by CameraUpdateFactory and applied by AMap.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdate {
    final float zoom;
    final LatLng target;

    CameraUpdate(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
