// Stand-in for the AMap 2D map SDK's tapped-point type (shrunk name a.f), the argument of the
// map-tap listener com.amap.api.maps2d.f. LatLng extends it, so a tap is reported as a point.
package com.amap.api.maps2d.a;

public class f {
}
