// Stand-in for the WeChat SDK's API object (shrunk name com.d.a.b.g.a_2): a(appId) registers the
// app with WeChat and says whether that worked; pay(...) hands WeChat an app pay request.
package com.d.a.b.g;

public interface a_2 {
    boolean a(String appId);

    /**
     * Hands WeChat the pay request the backend made (the SDK's PayReq fields) and answers WeChat's
     * errCode for it: 0 paid, -2 left unpaid by the user.
     */
    int pay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr,
            String timeStamp, String sign);
}
