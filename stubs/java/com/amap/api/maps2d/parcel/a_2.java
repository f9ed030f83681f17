// Stand-in for the AMap 2D map SDK's BitmapDescriptor under its shrunk name parcel.a_2: the icon
// of a marker, here just the drawable resource it was made from (BitmapDescriptorFactory).
package com.amap.api.maps2d.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable {
    /** Reads what writeToParcel writes. */
    public static final Parcelable.Creator<a_2> a = new Parcelable.Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel source) {
            return new a_2(source.readInt());
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };

    private final int resourceId;

    public a_2(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resourceId);
    }
}
