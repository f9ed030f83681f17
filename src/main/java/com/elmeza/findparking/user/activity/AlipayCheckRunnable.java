/*
 * Builds a com.alipay.c.a.d on the wallet activity, calls its a() method and posts the boolean it
 * returns to activity.handler as message code 2.
 */
package com.elmeza.findparking.user.activity;

import android.os.Message;

class AlipayCheckRunnable implements Runnable {

	final WalletActivity activity;

	AlipayCheckRunnable(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 构造支付对象
		com.alipay.c.a.d payTask = new com.alipay.c.a.d(activity);
		// 调用查询接口，获取查询结果
		boolean isExist = payTask.a();

		// Code 2 matches the branch in AlipayResultHandler that toasts the value.
		Message msg = new Message();
		msg.what = 2;
		msg.obj = isExist;
		activity.handler.sendMessage(msg);
	}
}
