// Stand-in for the AMap 2D map SDK's map-tap listener (shrunk name f): called with the point
// tapped. AMap keeps it; getMapClickListener() hands it to tests.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public interface f {
    void a(LatLng clicked);
}
