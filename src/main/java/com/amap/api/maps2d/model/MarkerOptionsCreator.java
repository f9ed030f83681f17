/*
 * Rebuilds a MarkerOptions from a Parcel by reading its fields one by one in a fixed order, which
 * must be the order in which they were written. createFromParcel and newArray pass straight
 * through to the two a overloads.
 */
package com.amap.api.maps2d.model;

import android.os.Parcel;
import android.os.Parcelable;

class MarkerOptionsCreator implements Parcelable.Creator {

	public MarkerOptions a(Parcel parcel) {
		MarkerOptions markeroptions = new MarkerOptions();
		markeroptions.position((LatLng) parcel
				.readParcelable(LatLng.class.getClassLoader()));
		markeroptions.icon((BitmapDescriptor) parcel.readParcelable(BitmapDescriptor.class.getClassLoader()));
		markeroptions.title(parcel.readString());
		markeroptions.snippet(parcel.readString());
		// Java evaluates arguments left to right, so the first float read becomes the first anchor
		// argument.
		markeroptions.anchor(parcel.readFloat(), parcel.readFloat());
		// Each flag is stored as a byte, and only the value 1 reads as true.
		markeroptions.visible(parcel.readByte() == 1);
		markeroptions.draggable(parcel.readByte() == 1);
		markeroptions.setGps(parcel.readByte() == 1);
		markeroptions.b = parcel.readString();
		markeroptions.zIndex(parcel.readFloat());
		markeroptions.icons(parcel.createTypedArrayList(BitmapDescriptor.a));

		return markeroptions;
	}

	public MarkerOptions[] a(int size) {
		return new MarkerOptions[size];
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
