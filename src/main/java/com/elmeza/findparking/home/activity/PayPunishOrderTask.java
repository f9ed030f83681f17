/*
 * Submits payment of PayPunishActivity's penalty order, punish.porderId, through
 * UserApi.payPunishOrder and routes the user by the result. Code 0 goes to HomeActivity and 1005
 * to LoginActivity, and both close the current activity. Any other code, and a null result from an
 * exception, open SubmitResultActivity with flag 1 and a checklist message while leaving
 * PayPunishActivity open.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class PayPunishOrderTask extends DialogAsyncTask {

    final PayPunishActivity activity;

    public PayPunishOrderTask(PayPunishActivity activity, Activity context, boolean showProgressDialog) {
        super(context, new PayPunishOrderCancelListener(activity), true, true, showProgressDialog);
        this.activity = activity;
    }

    protected Result<Object> fetchPunishOrder(String... params) {
        Result<Object> result = null;
        try {
            // 读取登录信息
            String token = new UserSessionStore().loadUser(activity.context).token;
            // 支付罚金
            UserApi userApi = new UserApi(activity.context);
            // porderId is read from activity.punish while the task runs, so punish must be set
            // before the task executes.
            result = userApi.payPunishOrder(token, activity.punish.porderId);
        } catch (Exception e) {
            // Exceptions are printed and leave result null, which leads to the same failure screen
            // as an error code.
            e.printStackTrace();
        }
        return result;
    }

    protected void handlePunishResult(Result<Object> result) {
        // Runs DialogAsyncTask's own onPostExecute, which the override at the bottom would
        // otherwise skip.
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                activity.startActivity(HomeActivity.createIntent(activity.context));
                activity.finish();

            } else if (result.getCode() == 1005) {
                // 要求重新登录
                activity.startActivity(LoginActivity.newIntent(activity.context));
                activity.finish();

            } else {
                activity.startActivity(SubmitResultActivity.newIntent(
                        activity.context,
                        1,
                        "请您检查：\n您的网络连接是否正常？\n您的支付账户余额是否充足？",
                        "支付"));
            }

        } else {
            activity.startActivity(SubmitResultActivity.newIntent(
                    activity.context,
                    1,
                    "请您检查：\n您的网络连接是否正常？\n您的支付账户余额是否充足？",
                    "支付"));
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchPunishOrder((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handlePunishResult((Result) result);
    }
}
