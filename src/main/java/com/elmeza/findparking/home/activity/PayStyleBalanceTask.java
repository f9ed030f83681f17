/*
 * Fetches the user's wallet balance for PayStyleActivity and labels the wallet pay option with it.
 * doInBackground reads the stored token and calls getMyMoney. handleWalletBalance stores the
 * balance on the activity and makes the option clickable only when the activity's price does not
 * exceed it. A re-login code opens LoginActivity and closes the activity. Any other code, or a
 * null result, shows a toast, labels the balance unknown and disables the option.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.UserBean;

class PayStyleBalanceTask extends DialogAsyncTask {

    final PayStyleActivity activity;

    public PayStyleBalanceTask(PayStyleActivity activity, Activity context, boolean showProgressDialog) {
        super(context, new PayStyleBalanceCancelListener(activity), true, true, showProgressDialog);
        this.activity = activity;
    }

    protected Result<UserBean> fetchWalletBalance(String... params) {
        Result<UserBean> result = null;
        try {
            // 读取登录信息
            String token = new UserSessionStore().loadUser(activity.context).token;
            // 取出用户信息
            UserApi userApi = new UserApi(activity.context);
            result = userApi.getMyMoney(token);

        } catch (Exception e) {
            // Exceptions are printed and leave result null, which the handler treats as a failed
            // fetch.
            e.printStackTrace();
        }
        return result;
    }

    protected void handleWalletBalance(Result<UserBean> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                // With code 0 but no user body, neither the label nor the option's clickability
                // changes.
                if (result.getResult() != null) {
                    activity.balance = result.getResult().userMoney;
                    // Both strings are parsed as floats. A price of 15 against a balance of 12.5
                    // marks the balance as insufficient, while equal values keep the option
                    // clickable.
                    if (Float.valueOf(activity.price) > Float.valueOf(activity.balance)) {
                        activity.walletText.setText("钱包支付(余额 :￥" + activity.balance + "，余额不足)");
                        activity.balanceOption.setClickable(false);
                    } else {
                        activity.walletText.setText("钱包支付(余额: ￥" + activity.balance + ")");
                        activity.balanceOption.setClickable(true);
                    }
                }

            } else if (result.getCode() == 1005) {
                // 要求重新登录
                activity.startActivity(LoginActivity.newIntent(activity.context));
                activity.finish();

            } else {
                Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
                activity.walletText.setText("钱包支付(余额未知)");
                activity.balanceOption.setClickable(false);
            }
        } else {
            Toast.makeText(activity.context, "获取余额失败", Toast.LENGTH_SHORT).show();
            activity.walletText.setText("钱包支付(余额未知)");
            activity.balanceOption.setClickable(false);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchWalletBalance((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleWalletBalance((Result) result);
    }
}
