/*
 * Passes orderInfo to a com.alipay.c.a.d built on the wallet activity, then posts the string it
 * returns to activity.handler as message code 1.
 */
package com.elmeza.findparking.user.activity;

import android.os.Message;

class AlipayPayRunnable implements Runnable {

	final WalletActivity activity;
	private final String orderInfo;

	AlipayPayRunnable(WalletActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造支付对象
		com.alipay.c.a.d alipay = new com.alipay.c.a.d(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.a(orderInfo);

		// Code 1 matches the branch in AlipayResultHandler that parses the string with PayResult.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
