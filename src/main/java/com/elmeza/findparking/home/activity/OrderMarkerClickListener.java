/*
 * Marker tap handler for the order detail map; returning false keeps the map's default marker
 * behaviour.
 */
package com.elmeza.findparking.home.activity;

import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.model.Marker;

class OrderMarkerClickListener implements OnMarkerClickListener {
    final OrderDetailActivity activity;


    OrderMarkerClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
