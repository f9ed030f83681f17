/*
 * Handles messages for the wallet screen. Code 1 carries a payment result string, which is parsed
 * and routed to PayResultActivity or a toast. Code 2 carries a value that is toasted, and other
 * codes are ignored.
 */
package com.elmeza.findparking.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.elmeza.findparking.base.util.PayResult;
import com.elmeza.findparking.home.activity.PayResultActivity;

class AlipayResultHandler extends Handler {
	
	final WalletActivity activity;

    AlipayResultHandler(WalletActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: { // 支付结果
			// The cast assumes msg.obj is a String, which is what AlipayPayRunnable posts with
			// what set to 1.
			PayResult payResult = new PayResult((String) msg.obj);
			
			payResult.parseResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				// Success opens PayResultActivity with 0 as its second argument, while the failure
				// branch below passes 1 with a checklist message.
				Intent intent = PayResultActivity.newIntent(activity.context, 0, "充值成功，可到我的钱包查看。", "支付");
				activity.startActivity(intent);
			} else {
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity.context, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值判断为支付失败
					Intent intent = PayResultActivity.newIntent(activity.context, 1, "请您检查：\n您的网络连接是否正常？\n您的支付账户余额是否充足？", "支付");
					activity.startActivity(intent);
				}
			}
			break;
		}
		case 2: { // 账户检查结果
			// msg.obj is concatenated as text, so a Boolean true from AlipayCheckRunnable shows as
			// "检查结果为：true".
			Toast.makeText(activity.context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	}
}
