// Stand-in for the Alipay SDK's pay task (shrunk name com.alipay.c.a.d). Billing: no payment is
// made, so a(payInfo) answers "unpaid" (resultStatus={6001}, the user left the payment) and a()
// says there is no Alipay account. Only a test may change the answer, through
// setResultStatusForTest; getLastPayInfo() gives the order string last handed in.
package com.alipay.c.a;

import android.app.Activity;

public class d {
    static final String UNPAID = "6001";

    private static volatile String resultStatus = UNPAID;
    private static volatile String lastPayInfo;

    public d(Activity activity) {
    }

    /** Pays the order described by payInfo; answers resultStatus={..};memo={..};result={..}. */
    public String a(String payInfo) {
        lastPayInfo = payInfo;
        String status = resultStatus;
        if (UNPAID.equals(status)) {
            return "resultStatus={" + status + "};memo={用户中途取消};result={}";
        }
        return "resultStatus={" + status + "};memo={};result={" + payInfo + "}";
    }

    /** Whether an Alipay account exists on this device: none here. */
    public boolean a() {
        return false;
    }

    /** For tests only: the status a(payInfo) answers from now on (null: back to unpaid). */
    public static void setResultStatusForTest(String status) {
        resultStatus = status == null ? UNPAID : status;
    }

    /** The payInfo of the last a(payInfo) call, or null. */
    public static String getLastPayInfo() {
        return lastPayInfo;
    }
}
