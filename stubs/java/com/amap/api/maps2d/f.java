// Stand-in for the AMap 2D map SDK's map-tap listener (shrunk name f): called with the point
// tapped. AMap keeps it; getMapClickListener() hands it to tests.
package com.amap.api.maps2d;

public interface f {
    void a(com.amap.api.maps2d.a.f clicked);
}
