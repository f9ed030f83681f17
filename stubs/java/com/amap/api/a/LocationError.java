// Stand-in for the AMap location SDK's error information on a location result (the app reads it
// through e.b() without naming the type): a() is the error code, 0 on success.
package com.amap.api.a;

public class LocationError {
    static final int SUCCESS = 0;
    /** Any non-zero code is a failure to the app; this one stands for "no fix". */
    static final int NO_FIX = 1;

    private final int code;

    LocationError(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
