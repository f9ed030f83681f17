/*
 * Turns a tapped search result into an AddressBean and saves it at once. The row position indexes
 * activity.searchResults. selectedAddress is filled from the entry's e() and g() values and the
 * activity's addressType, and SaveWorkAddressTask then sends it.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elmeza.findparking.home.bean.AddressBean;

class WorkAddressItemClickListener implements AdapterView.OnItemClickListener {

	final WorkAddressActivity activity;

    WorkAddressItemClickListener(WorkAddressActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position matches searchResults because PoiSearchListener sets searchResults and the
		// adapter together.
		com.amap.api.c.a.b currentLatLng = activity.searchResults.get(position).g();
		activity.selectedAddress = new AddressBean();
		activity.selectedAddress.address = activity.searchResults.get(position).e();
		// String.valueOf turns both numbers into text for the bean's string fields.
		activity.selectedAddress.addressLatitude = String.valueOf(currentLatLng.b()); // 纬度
		activity.selectedAddress.addressLongitude = String.valueOf(currentLatLng.a()); // 经线
		activity.selectedAddress.addressType = activity.addressType;
		// selectedAddress is fully built before execute, because submitWorkAddress reads it in the
		// background.
		new SaveWorkAddressTask(activity, activity, true).execute();
	}
	
}
