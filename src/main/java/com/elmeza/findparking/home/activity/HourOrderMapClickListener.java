/*
 * Whatever LatLng a receives, it opens MapNavigationActivity for the order shown by
 * HourOrderDetailActivity, passing the community name, then its longitude and latitude as strings.
 */
package com.elmeza.findparking.home.activity;

class HourOrderMapClickListener implements com.amap.api.maps2d.f {
    final HourOrderDetailActivity orderActivity;

    HourOrderMapClickListener(HourOrderDetailActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    @Override
    public void a(com.amap.api.maps2d.model.LatLng clicked) {
        this.orderActivity.startActivity(MapNavigationActivity.newIntent(this.orderActivity.context,
                this.orderActivity.orderBean.communityName,
                String.valueOf(this.orderActivity.orderBean.communityLongitude),
                String.valueOf(this.orderActivity.orderBean.communityLatitude)));
    }
}
