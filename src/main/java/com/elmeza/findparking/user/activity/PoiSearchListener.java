/*
 * Receives a PoiResult with a code. When the code is 0 and the result holds at least one POI, the
 * list becomes the activity's searchResults and is shown through a new PoiListAdapter on
 * resultList. The second callback has an empty body.
 */
package com.elmeza.findparking.user.activity;

import com.elmeza.findparking.home.adapter.PoiListAdapter;

class PoiSearchListener implements com.amap.api.c.b.l {

	final WorkAddressActivity activity;

    PoiSearchListener(WorkAddressActivity activity) {
        this.activity = activity;
    }

	@Override
	public void a(com.amap.api.services.poisearch.PoiResult result, int rcode) {
        // A nonzero rcode leaves the current list on screen. searchResults and the adapter are
        // replaced together, because WorkAddressItemClickListener indexes searchResults by row
        // position.
        if (rcode == 0) {
            if (result != null) {
                // An empty search keeps searchResults and the adapter that shows it.
                if (result.getPois() != null && result.getPois().size() > 0) {
                	activity.searchResults = result.getPois();
                	activity.adapter = new PoiListAdapter(activity);
                	activity.adapter.addPois(activity.searchResults);
                	activity.resultList.setAdapter(activity.adapter);
                }
            }
        }
	}

	@Override
	public void a(com.amap.api.c.b.g result, int rcode) {}
}
