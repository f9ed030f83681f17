// Stand-in for the Umeng SDK's internal debug logger (shrunk name com.umeng.a.a.a_2): writes to
// the Android debug log.
package com.umeng.a.a;

import android.util.Log;

public class a_2 {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
