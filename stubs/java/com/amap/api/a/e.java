// Stand-in for the AMap location SDK's location result (shrunk name e): an Android Location with
// the SDK's error information (b()) and address. The address comes whole from the setting, so
// e() carries it and a(), the part the app appends after it, is empty.
package com.amap.api.a;

import android.location.Location;

public class e extends Location {
    private final LocationError error;
    private final String address;

    e(String provider, int errorCode, String address) {
        super(provider);
        this.error = new LocationError(errorCode);
        this.address = address;
    }

    public LocationError b() {
        return error;
    }

    public String e() {
        return address;
    }

    public String a() {
        return "";
    }
}
