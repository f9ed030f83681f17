/*
 * Calls a() on a new com.alipay.c.a.d bound to PayStyleActivity and hands the boolean it returns
 * to the activity's handler.
 */
package com.elmeza.findparking.home.activity;

import android.os.Message;

class PayStyleAlipayCheckRunnable implements Runnable {
    final PayStyleActivity activity;


    PayStyleAlipayCheckRunnable(PayStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.alipay.c.a.d payTask = new com.alipay.c.a.d(activity);
        // 调用查询接口，获取查询结果
        boolean isExist = payTask.a();

        Message msg = new Message();
        // Code 2 matches the PayStyleHandler case that shows this boolean in a toast.
        msg.what = 2;
        msg.obj = isExist;
        activity.handler.sendMessage(msg);
    }
}
