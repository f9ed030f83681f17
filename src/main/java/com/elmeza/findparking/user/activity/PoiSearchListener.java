package com.elmeza.findparking.user.activity;

import com.elmeza.findparking.home.adapter.PoiListAdapter;

/**
 * Fills the result list only on rcode 0 with a non-empty result.
 */
class PoiSearchListener implements com.amap.api.c.b.l {

	final WorkAddressActivity activity;

    PoiSearchListener(WorkAddressActivity activity) {
        this.activity = activity;
    }

	@Override
	public void a(com.amap.api.c.b.i result, int rcode) {
        if (rcode == 0) {
            if (result != null) {
                // searchResults is replaced before the emptiness check, so an empty search still
                // overwrites it while the old adapter stays on screen.
                activity.searchResults = result.a();
                if (activity.searchResults != null && activity.searchResults.size() > 0) {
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
