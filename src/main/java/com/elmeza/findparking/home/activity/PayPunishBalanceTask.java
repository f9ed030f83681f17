/*
 * Fetches the user's wallet balance for PayPunishActivity and decides whether the penalty can be
 * paid from the wallet. doInBackground reads the stored token and calls getMyMoney.
 * handleBalanceResult stores the balance, shows it with the amount in red, and enables the wallet
 * option only when the balance is present and not below punish.orderPayMoney. In that case it also
 * selects the wallet as the pay type. A re-login code opens LoginActivity and closes the activity,
 * while any other failure greys out and disables the wallet option and shows a toast.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.syvetro.util.StringUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.UserBean;

class PayPunishBalanceTask extends DialogAsyncTask {

    final PayPunishActivity activity;

    public PayPunishBalanceTask(PayPunishActivity activity, Activity context, boolean showProgressDialog) {
        super(context, new PayPunishBalanceCancelListener(activity), true, true, showProgressDialog);
        this.activity = activity;
    }

    protected Result<UserBean> fetchBalance(String... params) {
        Result<UserBean> result = null;
        try {
            // 读取登录信息
            String token = new UserSessionStore().loadUser(activity.context).token;
            // 取出用户信息
            UserApi userApi = new UserApi(activity.context);
            result = userApi.getMyMoney(token);

        } catch (Exception e) {
            // Exceptions are printed and leave result null, which is handled below as a failed
            // balance fetch.
            e.printStackTrace();
        }
        return result;
    }

    protected void handleBalanceResult(Result<UserBean> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                if (result.getResult() != null) {
                    activity.balance = result.getResult().userMoney;
                    String priceText = "账户余额：¥" + activity.balance;
                    SpannableStringBuilder builder = new SpannableStringBuilder(priceText);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                    // The label 账户余额： is five characters, so index 5 is the ¥ sign. For a balance
                    // of 12.5 the red run covers ¥12.5 up to the end of the text.
                    builder.setSpan(redSpan, 5, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.balanceText.setText(builder);
                    // Checked before the Float comparison, so an empty balance takes this branch
                    // instead of being parsed.
                    if (StringUtil.isEmpty(activity.balance)){
                        activity.walletLayout.setBackgroundResource(R.drawable.bg_rounded_flat_gray);
                        activity.walletCheck.setClickable(false);
                    }else if(Float.valueOf(activity.balance) <Float.valueOf(activity.punish.orderPayMoney)){
                        activity.walletLayout.setBackgroundResource(R.drawable.bg_rounded_flat_gray);
                        activity.walletCheck.setClickable(false);
                    }else {
                        activity.walletLayout.setBackgroundResource(R.drawable.bg_rounded_white_black);
                        activity.walletCheck.setClickable(true);
                        // Only this branch preselects the wallet (pay type 0); the other branches
                        // leave selectedPayType unchanged.
                        activity.selectedPayType = 0;
                    }

                }

            } else if (result.getCode() == 1005) {
                // 要求重新登录
                activity.startActivity(LoginActivity.newIntent(activity.context));
                activity.finish();

            } else {
                activity.walletLayout.setBackgroundResource(R.drawable.bg_rounded_flat_gray);
                activity.walletCheck.setClickable(false);
                Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.walletLayout.setBackgroundResource(R.drawable.bg_rounded_flat_gray);
            activity.walletCheck.setClickable(false);
            Toast.makeText(activity.context, "获取账户余额失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchBalance((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleBalanceResult((Result) result);
    }
}
