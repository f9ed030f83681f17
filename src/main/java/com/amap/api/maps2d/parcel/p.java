package com.amap.api.maps2d.parcel;

import android.os.Parcel;
import android.os.Parcelable;

class p implements Parcelable.Creator {
	public f a(Parcel parcel) {
		double d = parcel.readDouble();
		double d1 = parcel.readDouble();
		// The second double read becomes the first constructor argument, so the writer must emit
		// them in the opposite order.
		return new f(d1, d);
	}

	public f[] a(int i) {
		return new f[i];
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
