/*
 * Callback whose method a ignores the LatLng it receives and opens MapNavigationActivity for the
 * order's community, passing its name, then its longitude and latitude as strings.
 */
package com.elmeza.findparking.home.activity;

class NavigateListener implements com.amap.api.maps2d.f {

	final RentDetailActivity activity;

	NavigateListener(RentDetailActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void a(com.amap.api.maps2d.model.LatLng marker) {
		activity.startActivity(MapNavigationActivity.newIntent(activity.context, activity.orderBean.communityName, 
				String.valueOf(activity.orderBean.communityLongitude),String.valueOf(activity.orderBean.communityLatitude)));
	}
}
