// Stand-in for the AMap 2D map SDK's marker-tap listener (shrunk name k): called with the marker
// tapped; true means the tap was handled.
package com.amap.api.maps2d;

import com.amap.api.maps2d.parcel.h;

public interface k {
    boolean a(h marker);
}
