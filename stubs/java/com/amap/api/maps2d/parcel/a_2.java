// Stand-in for the AMap 2D map SDK's BitmapDescriptor under its shrunk name parcel.a_2: the icon
// of a marker (BitmapDescriptorFactory). The placeholder map draws no icons, so it holds nothing;
// the creator a is the one the first-commit creator q reads icon lists with.
package com.amap.api.maps2d.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 {
    public static final Parcelable.Creator<a_2> a = new Parcelable.Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel source) {
            return new a_2();
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };
}
