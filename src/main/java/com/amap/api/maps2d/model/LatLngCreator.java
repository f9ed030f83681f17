/*
 * Rebuilds LatLng objects from a parcel. It reads two doubles and passes the second one read as
 * the first constructor argument. It also supplies typed arrays.
 */
package com.amap.api.maps2d.model;

import android.os.Parcel;
import android.os.Parcelable;

class LatLngCreator implements Parcelable.Creator {
	public LatLng a(Parcel parcel) {
		double d = parcel.readDouble();
		double d1 = parcel.readDouble();
		return new LatLng(d1, d);
	}

	public LatLng[] a(int i) {
		return new LatLng[i];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return a(source);
	}

	@Override
	public Object[] newArray(int size) {
		return a(size);
	}

}
