// Stand-in for the AMap location SDK's location manager (shrunk name g). There is no positioning
// here: a request answers once, on the main thread, with the position given by the system
// properties findparking.location.latitude / .longitude / .address (error code 0), or, when
// latitude or longitude is not set, with a failure code, as the SDK does when it gets no fix.
package com.amap.api.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    public static final String LATITUDE_PROPERTY = "findparking.location.latitude";
    public static final String LONGITUDE_PROPERTY = "findparking.location.longitude";
    public static final String ADDRESS_PROPERTY = "findparking.location.address";

    private g() {
    }

    public static g a(Context context) {
        return new g();
    }

    /**
     * Requests the position (provider, interval, distance as the SDK takes them); the listener gets
     * exactly one a(e) call, posted to the main thread.
     */
    public void a(String provider, long minTime, float minDistance, final f listener) {
        final e location = locate(provider);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(location);
            }
        });
    }

    /** Switches GPS use on or off; the position comes from the properties either way. */
    public void a(boolean gpsEnabled) {
    }

    private static e locate(String provider) {
        String latitude = System.getProperty(LATITUDE_PROPERTY);
        String longitude = System.getProperty(LONGITUDE_PROPERTY);
        if (latitude == null || longitude == null) {
            return new e(provider, LocationError.NO_FIX, "");
        }
        e location = new e(provider, LocationError.SUCCESS, System.getProperty(ADDRESS_PROPERTY, ""));
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        return location;
    }
}
