/*
 * Turns the messages posted by PayStyleAlipayRunnable (what 1) and PayStyleAlipayCheckRunnable
 * (what 2) into screens or toasts. For what 1 the string is parsed into a PayResult, and its
 * status chooses between three outcomes: a success PayResultActivity, a toast while the payment is
 * still being confirmed, or a failure PayResultActivity. For what 2 the boolean is shown in a
 * toast.
 */
package com.elmeza.findparking.home.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.elmeza.findparking.base.util.PayResult;

class PayStyleHandler extends Handler {
    final PayStyleActivity activity;

    PayStyleHandler(PayStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // PayStyleAlipayRunnable sends the raw result string under code 1, so obj is cast
                // back to String here.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // The code passes 0 on this success path and 1 on the failure path below.
                    activity.startActivity(PayResultActivity.newIntent(
                            activity.context,
                            0,
                            "\t您的订单已经支付成功，订单消息将以短信的形式发送到您的手机上，请注意查收。\n" +
                                    "\t欢迎在[我的订单]位置查看您的订单信息。",
                            "支付"));
                } else {
                    // "8000"代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity.context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值视为支付失败
                        activity.startActivity(PayResultActivity.newIntent(
                                activity.context,
                                1,
                                "请您检查：\n您的网络连接是否正常？\n您的支付账户余额是否充足？",
                                "支付"));
                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(activity.context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }

    }
}
