/*
 * Whatever LatLng a receives, it opens MapNavigationActivity for the order held by
 * OrderDetailActivity, passing the community name, then its longitude and latitude as strings.
 */
package com.elmeza.findparking.home.activity;

import com.amap.api.maps2d.f;

class DayOrderMapClickListener implements f {
    final OrderDetailActivity activity;


    DayOrderMapClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.amap.api.maps2d.model.LatLng item) {
            activity.startActivity(MapNavigationActivity.newIntent(activity.context, activity.order.communityName, String.valueOf(activity.order.communityLongitude), String.valueOf(activity.order.communityLatitude)));
    }
}
