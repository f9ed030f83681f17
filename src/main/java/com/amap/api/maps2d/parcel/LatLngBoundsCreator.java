package com.amap.api.maps2d.parcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.b.cr;

/**
 * Parcelable creator for g: reads an int followed by two f values, matching the order written by
 * the static a method.
 */
class LatLngBoundsCreator implements Parcelable.Creator {
	static void a(g latlngbounds, Parcel parcel,
			int i) {
		parcel.writeInt(latlngbounds.a());
		// Field order here must match the read order in a(Parcel): int, then b, then c.
		parcel.writeParcelable(latlngbounds.b, i);
		parcel.writeParcelable(latlngbounds.c, i);
	}

	public g a(Parcel parcel) {
		int i = parcel.readInt();
		f latlng = null;
		f latlng1;
		try {
			latlng = (f) parcel.readParcelable(g.class
					.getClassLoader());
			latlng1 = (f) parcel.readParcelable(g.class
					.getClassLoader());
		} catch (BadParcelableException badparcelableexception) {
			cr.a(badparcelableexception, "LatLngBoundsCreator", "createFromParcel");
			// If either read fails, the second value stays null, and the first is null when the
			// first read failed.
			latlng1 = null;
		}
		return new g(i, latlng, latlng1);
	}

	public g[] a(int i) {
		return new g[i];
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
