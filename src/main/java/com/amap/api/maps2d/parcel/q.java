package com.amap.api.maps2d.parcel;

import android.os.Parcel;
import android.os.Parcelable;

class q implements Parcelable.Creator {

	public i a(Parcel parcel) {
		// Reads follow a fixed order; every field must be written in exactly this sequence or
		// later values shift.
		i markeroptions = new i();
		markeroptions.a((f) parcel
				.readParcelable(f.class.getClassLoader()));
		markeroptions.a((a_2) parcel.readParcelable(a_2.class.getClassLoader()));
		markeroptions.a(parcel.readString());
		markeroptions.b(parcel.readString());
		// Java evaluates arguments left to right, so the first float read becomes the first
		// argument.
		markeroptions.a(parcel.readFloat(), parcel.readFloat());
		// A boolean is stored as a byte, and only the value 1 reads as true.
		markeroptions.b(parcel.readByte() == 1);
		markeroptions.a(parcel.readByte() == 1);
		markeroptions.c(parcel.readByte() == 1);
		markeroptions.b = parcel.readString();
		markeroptions.a(parcel.readFloat());
		markeroptions.a(parcel.createTypedArrayList(a_2.a));

		return markeroptions;
	}

	public i[] a(int size) {
		return new i[size];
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
