/*
 * Saves the home address the user taps in the POI result list. It builds a new AddressBean from
 * the POI at the clicked row, tags it with the activity's address type and starts
 * SaveHomeAddressTask with a dialog shown.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.elmeza.findparking.home.bean.AddressBean;

/**
 * ListView的监听器
 * 
 */
class HomeAddressItemClickListener implements OnItemClickListener {
	final HomeAddressActivity activity;

	HomeAddressItemClickListener(HomeAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes activity.pois directly, so the list must stay in the same order as
		// the adapter. HomeAddressSearchCallback fills both from the same list to keep them
		// aligned.
		com.amap.api.c.a.b location = ((com.amap.api.c.a.c) activity.pois.get(position)).g();
		activity.selectedAddress = new AddressBean();
		// The address text comes from e(), and latitude and longitude from b() and a() of the g()
		// value. The coordinates are stored as strings because AddressBean keeps them that way.
		activity.selectedAddress.address = ((com.amap.api.c.a.c) activity.pois.get(position)).e();
		activity.selectedAddress.addressLatitude = String.valueOf(location.b());
		activity.selectedAddress.addressLongitude = String.valueOf(location.a());
		activity.selectedAddress.addressType = activity.addressType;
		// The activity is passed both as owner and as context, and the empty String array matches
		// the String[] cast in SaveHomeAddressTask.doInBackground.
		new SaveHomeAddressTask(activity, activity, true).execute(new String[0]);
	}

}
