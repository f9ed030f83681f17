/*
 * Passes orderInfo to a() on a new com.alipay.c.a.d bound to PayStyleActivity and posts the
 * returned string to the activity's handler.
 */
package com.elmeza.findparking.home.activity;

import android.os.Message;

class PayStyleAlipayRunnable implements Runnable {
    final PayStyleActivity activity;

    private final String orderInfo;

    PayStyleAlipayRunnable(PayStyleActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        com.alipay.c.a.d alipay = new com.alipay.c.a.d(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.a(orderInfo);

        Message msg = new Message();
        // Code 1 matches the PayStyleHandler case that parses this string as a PayResult and
        // branches on its status.
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
