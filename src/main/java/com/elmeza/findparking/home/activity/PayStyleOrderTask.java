/*
 * Submits payment for PayStyleActivity's order and routes the user by the result. submitPayment
 * reads the stored token and, depending on activity.payType, calls payPunishOrder or payOrder with
 * activity.orderId. On code 0, handlePaymentResult opens PayResultActivity's share screen with the
 * rent id, community name and rent price. Code 1005 opens LoginActivity and closes the activity,
 * while other codes and a null result open the failure result screen.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class PayStyleOrderTask extends DialogAsyncTask {

    final PayStyleActivity activity;

    public PayStyleOrderTask(PayStyleActivity activity, Activity context, boolean showProgressDialog) {
        super(context, new PayStyleOrderCancelListener(activity), true, true, showProgressDialog);
        this.activity = activity;
    }

    protected Result<Object> submitPayment(String... params) {
        Result<Object> result = null;
        try {
            // 读取登录信息
            String token = new UserSessionStore().loadUser(activity.context).token;
            // 提交订单
            UserApi userApi = new UserApi(activity.context);
            // payType "1" uses payPunishOrder, and any other value, including null, uses
            // payOrder. The literal comes first so that a null payType does not throw.
            if ("1".equals(activity.payType)) {
                result = userApi.payPunishOrder(token, activity.orderId);

            } else {
                result = userApi.payOrder(token, activity.orderId);
            }
        } catch (Exception e) {
            // Exceptions are printed and leave result null, which leads to the same failure screen
            // as an error code.
            e.printStackTrace();
        }
        return result;
    }

    protected void handlePaymentResult(Result<Object> result) {
        // Runs DialogAsyncTask's own onPostExecute, which the override at the bottom would
        // otherwise skip.
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                // newShareIntent adds 1 and the rental fields to the usual status 0, message and
                // title. Those fields are read from the activity when the result arrives, not when
                // the task starts.
                activity.startActivity(PayResultActivity.newShareIntent(
                        activity.context,
                        0,
                        "\t您的订单已经支付成功，订单消息将以短信的形式发送到您的手机上，请注意查收。\n" +
                                "\t欢迎在[我的订单]位置查看您的订单信息。",
                        "支付",
                        1,
                        activity.rentId,
                        activity.communityName,
                        activity.rentPrice));

            } else if (result.getCode() == 1005) {
                // 要求重新登录
                activity.startActivity(LoginActivity.newIntent(activity.context));
                activity.finish();

            } else {
                activity.startActivity(PayResultActivity.newIntent(
                        activity.context,
                        1,
                        "请您检查：\n您的网络连接是否正常？\n您的支付账户余额是否充足？",
                        "支付"));
            }

        } else {
            activity.startActivity(PayResultActivity.newIntent(
                    activity.context,
                    1,
                    "请您检查：\n您的网络连接是否正常？\n您的支付账户余额是否充足？",
                    "支付"));
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return submitPayment((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handlePaymentResult((Result) result);
    }
}
