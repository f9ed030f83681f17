/*
 * Receives asynchronous POI search results for HomeAddressActivity and shows them in its result
 * list. A new PoiListAdapter is built and attached only when the result code is 0 and the result
 * holds at least one POI. In every other case the previous list and adapter stay on screen.
 */
package com.elmeza.findparking.user.activity;

import com.elmeza.findparking.home.adapter.PoiListAdapter;

/**
 * 地址搜索
 * 
 */
class HomeAddressSearchCallback implements com.amap.api.c.b.l {

	final HomeAddressActivity activity;

	HomeAddressSearchCallback(HomeAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.amap.api.services.poisearch.PoiResult result, int code) {
		// A non-zero code, a null result or an empty POI list all fall through silently.
		if (code == 0) {
			if (result != null) {
				if (result.getPois() != null && result.getPois().size() > 0) {
					// pois is replaced before the adapter is built so that item clicks index the
					// same list the adapter shows.
					activity.pois = result.getPois();
					activity.adapter = new PoiListAdapter(activity);
					activity.adapter.addPois(activity.pois);
					activity.resultListView.setAdapter(activity.adapter);
				}

			}
		}
	}

	/**
	 * The second callback is required by the interface but does nothing.
	 */
	@Override
	public void a(com.amap.api.c.b.g detail, int code) {

	}

}
