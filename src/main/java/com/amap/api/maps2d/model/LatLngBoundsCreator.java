package com.amap.api.maps2d.model;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.b.cr;

/**
 * Parcelable creator for LatLngBounds: reads an int followed by two LatLng values, matching the
 * order written by the static a method.
 */
class LatLngBoundsCreator implements Parcelable.Creator {
	static void a(LatLngBounds latlngbounds, Parcel parcel,
			int i) {
		parcel.writeInt(latlngbounds.a());
		// Field order here must match the read order in a(Parcel): int, then southwest, then northeast.
		parcel.writeParcelable(latlngbounds.southwest, i);
		parcel.writeParcelable(latlngbounds.northeast, i);
	}

	public LatLngBounds a(Parcel parcel) {
		int i = parcel.readInt();
		LatLng latlng = null;
		LatLng latlng1;
		try {
			latlng = (LatLng) parcel.readParcelable(LatLngBounds.class
					.getClassLoader());
			latlng1 = (LatLng) parcel.readParcelable(LatLngBounds.class
					.getClassLoader());
		} catch (BadParcelableException badparcelableexception) {
			cr.a(badparcelableexception, "LatLngBoundsCreator", "createFromParcel");
			// If either read fails, the second value stays null, and the first is null when the
			// first read failed.
			latlng1 = null;
		}
		return new LatLngBounds(i, latlng, latlng1);
	}

	public LatLngBounds[] a(int i) {
		return new LatLngBounds[i];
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
