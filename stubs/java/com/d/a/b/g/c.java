// Stand-in for the WeChat SDK's API factory (shrunk name com.d.a.b.g.c). There is no WeChat app
// here: the API object it makes accepts the app's registration and, WeChat pay being billing,
// answers every pay request unpaid (errCode -2). Only a test may change that answer, through
// setPayResultForTest; getLastPrepayId() gives the prepayId last handed in.
package com.d.a.b.g;

import android.content.Context;

public class c {
    static final int UNPAID = -2;

    private static volatile int payResult = UNPAID;
    private static volatile String lastPrepayId;

    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return new a_2() {
            @Override
            public boolean a(String registeredAppId) {
                return true;
            }

            @Override
            public int pay(String appId, String partnerId, String prepayId, String packageValue,
                    String nonceStr, String timeStamp, String sign) {
                lastPrepayId = prepayId;
                return payResult;
            }
        };
    }

    /** For tests only: the errCode pay(...) answers from now on (null: back to unpaid). */
    public static void setPayResultForTest(Integer errCode) {
        payResult = errCode == null ? UNPAID : errCode;
    }

    /** The prepayId of the last pay(...) call, or null. */
    public static String getLastPrepayId() {
        return lastPrepayId;
    }
}
