// Stand-in for the AMap 2D map SDK's model.BitmapDescriptor: the icon of a marker
// (BitmapDescriptorFactory). The placeholder map draws no icons, so it holds nothing; the creator
// a is the one the first-commit MarkerOptionsCreator reads icon lists with.
package com.amap.api.maps2d.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BitmapDescriptor {
    public static final Parcelable.Creator<BitmapDescriptor> a = new Parcelable.Creator<BitmapDescriptor>() {
        @Override
        public BitmapDescriptor createFromParcel(Parcel source) {
            return new BitmapDescriptor();
        }

        @Override
        public BitmapDescriptor[] newArray(int size) {
            return new BitmapDescriptor[size];
        }
    };
}
