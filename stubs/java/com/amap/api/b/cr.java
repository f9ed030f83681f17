// Stand-in for the AMap SDK's internal error reporter com.amap.api.b.cr, which the first-commit
// LatLngBoundsCreator calls: it logs the error with the class and method it came from.
package com.amap.api.b;

import android.util.Log;

public class cr {
    public static void a(Throwable error, String className, String methodName) {
        Log.w("AMap", className + "." + methodName, error);
    }
}
