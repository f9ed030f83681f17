package com.elmeza.findparking.home.activity;

import java.util.ArrayList;

import com.elmeza.findparking.home.adapter.PoiListAdapter;

/**
 * Shows the search results in the list; keeps the previous results when none are found.
 */
class PoiSearchListener implements com.amap.api.c.b.l {

	/** The search activity. */
	final  SearchConditionActivity searchActivity;
	
	/**
	 * Instantiates a new poi search listener.
	 *
	 * @param searchActivity the search activity
	 */
	PoiSearchListener(SearchConditionActivity searchActivity){
		this.searchActivity = searchActivity;
	}
	
	/* (non-Javadoc)
	 * @see com.amap.api.c.b.l#a(com.amap.api.services.poisearch.PoiResult, int)
	 */
	@Override
	public void a(com.amap.api.services.poisearch.PoiResult searchResult, int rCode) {
		// Runs on every callback, before rCode is checked.
		com.umeng.a.a.a_2.d("11.1", "bug");
		// Only rCode 0 with a non-null result is handled. Other codes leave the list unchanged.
		if(rCode==0){
			if(searchResult!=null){
				ArrayList<com.amap.api.c.a.c> previousPois=searchActivity.pois;
				searchActivity.pois = searchResult.getPois();
				if(searchActivity.pois!=null && searchActivity.pois.size()>0)
				{
					
					searchActivity.adapter = new PoiListAdapter(searchActivity);
					searchActivity.adapter.addPois(searchActivity.pois);
					searchActivity.searchResultList.setAdapter(searchActivity.adapter);	
				}
				else{
					// An empty or null result restores the previous pois, so the list shown and
					// pois stay in step.
					searchActivity.pois=previousPois;
				}
				
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.amap.api.c.b.l#a(com.amap.api.c.b.g, int)
	 */
	@Override
	public void a(com.amap.api.c.b.g detail, int rCode) {
		
	}
}
