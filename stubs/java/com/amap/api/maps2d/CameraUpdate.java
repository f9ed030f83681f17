// Stand-in for the AMap 2D map SDK's CameraUpdate: one camera change made by CameraUpdateFactory
// and applied by AMap; only a new centre is kept (target), a zoom update has none.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
