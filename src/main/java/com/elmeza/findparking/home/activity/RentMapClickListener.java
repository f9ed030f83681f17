/*
 * When a(LatLng) is called, it starts the activity built by MapNavigationActivity.newIntent. That
 * intent carries the order's community name and its longitude and latitude as strings, and is
 * built from the HourRentDetailActivity's hostContext.
 */
package com.elmeza.findparking.home.activity;

class RentMapClickListener implements com.amap.api.maps2d.f {
    final HourRentDetailActivity rentActivity;

    RentMapClickListener(HourRentDetailActivity rentActivity) {
        this.rentActivity = rentActivity;
    }

    @Override
    public void a(com.amap.api.maps2d.model.LatLng clicked) {
        this.rentActivity.startActivity(MapNavigationActivity.newIntent(this.rentActivity.hostContext,
                this.rentActivity.order.communityName,
                String.valueOf(this.rentActivity.order.communityLongitude), String.valueOf(this.rentActivity.order.communityLatitude)));
    }
}
