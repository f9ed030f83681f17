package com.elmeza.findparking.home.activity;

import com.amap.api.maps2d.k;
import com.amap.api.maps2d.parcel.h;

/**
 * Returning false leaves the map's default marker click handling in place.
 */
class OrderMarkerClickListener implements k {
    final OrderDetailActivity activity;


    OrderMarkerClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(h marker) {
        return false;
    }
}
