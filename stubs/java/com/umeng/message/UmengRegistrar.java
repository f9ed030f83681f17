// Stand-in for the Umeng push SDK's UmengRegistrar: the device's push registration id, the one
// PushAgent.enable made ("" before that).
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return PushAgent.getInstance(context).getRegistrationId();
    }
}
