// Stand-in for the WeChat SDK's API factory (shrunk name com.d.a.b.g.c). There is no WeChat app
// here: the API object it makes accepts the app's registration.
package com.d.a.b.g;

import android.content.Context;

public class c {
    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return new a_2() {
            @Override
            public boolean a(String registeredAppId) {
                return true;
            }
        };
    }
}
