package com.elmeza.findparking.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elmeza.findparking.home.bean.AddressBean;

/**
 * Handles the click on a search result: returns the address or saves it as home or company address.
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {	
	
	/** The search activity. */
	final SearchConditionActivity searchActivity;
	
	/**
	 * Instantiates a new address item click listener.
	 *
	 * @param searchActivity the search activity
	 */
	AddressItemClickListener(SearchConditionActivity searchActivity){
		this.searchActivity = searchActivity;
	}
	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The latitude is read from b() and the longitude from a().
		com.amap.api.c.a.b latlon = searchActivity.pois.get(position).g();
		//convert the address info to addressBean object
		searchActivity.selectedAddress = new AddressBean();
		searchActivity.selectedAddress.address = searchActivity.pois.get(position).e();
		searchActivity.selectedAddress.addressLatitude = String.valueOf(latlon.b());
		searchActivity.selectedAddress.addressLongitude = String.valueOf(latlon.a());
		searchActivity.selectedAddress.addressType = searchActivity.selectedType;
		
		// selectedType -1 returns the address to the caller directly. Any other type first saves
		// it on the server through SaveAddressTask.
		if (searchActivity.selectedType == -1) { //search is for input in typing 	
			Intent intent = new Intent();
			intent.putExtra("address", searchActivity.selectedAddress.address);
			intent.putExtra("longitude", searchActivity.selectedAddress.addressLongitude);
			intent.putExtra("latitude", searchActivity.selectedAddress.addressLatitude);	
			// The result code 0 and the extra keys here must match those set by SaveAddressTask.
			searchActivity.setResult(0, intent);
			// finish the activity
			searchActivity.finish();
		} else { // search is for home or company
			new SaveAddressTask(searchActivity, searchActivity, true).execute(); //submit the address to server
		}
	}
	
}
