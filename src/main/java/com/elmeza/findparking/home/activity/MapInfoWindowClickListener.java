package com.elmeza.findparking.home.activity;

import com.amap.api.maps2d.f;

/**
 * Tapping the info window opens navigation to the order's community coordinates.
 */
class MapInfoWindowClickListener implements f {
    final OrderDetailActivity activity;


    MapInfoWindowClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.amap.api.maps2d.model.LatLng item) {
            activity.startActivity(MapNavigationActivity.newIntent(activity.context, activity.order.communityName, String.valueOf(activity.order.communityLongitude), String.valueOf(activity.order.communityLatitude)));
    }
}
