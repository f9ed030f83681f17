/*
 * Fetches the wallet balance for WalletActivity. doInBackground calls UserApi.getMyMoney with the
 * stored session token. onPostExecute passes the result to handleBalanceResult, which writes the
 * balance field and label. LoadCouponTask's failure paths also write "未知" to the same balanceText.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.bean.UserBean;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class LoadWalletBalanceTask extends DialogAsyncTask<String, Void, Result<UserBean>> {
	
	final WalletActivity activity;

	public LoadWalletBalanceTask(WalletActivity activity, Activity mainActivity, boolean showDialog) {
		super(mainActivity, new LoadWalletBalanceCancelListener(activity), true, true, showDialog);
		this.activity = activity;
	}

	protected Result<UserBean> loadWalletBalance(String... params) {
		Result<UserBean> result = null;
		try {
			// Token loading and the request share one try block. An exception from either leaves
			// the result null, which shows "获取我的钱包失败".
			String token = UserSessionStore.getInstance().loadUser(activity.context).token;
			result = new UserApi(activity.context).getMyMoney(token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    /**
     * Code 0 stores userMoney in balance and shows it with "¥"; 1005 opens login without
     * finishing this screen; other codes and null show "未知".
     */
    protected void handleBalanceResult(Result<UserBean> result) {
		// The base onPostExecute runs before any view is updated.
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) {
				// balance keeps the raw userMoney value, not the formatted text.
				activity.balance = result.getResult().userMoney;
				// The value is appended as it converts to text, with no decimal formatting applied
				// here.
				activity.balanceText.setText("¥" + result.getResult().userMoney);
			} else if (result.getCode() == 1005) {
				activity.startActivity(LoginActivity.newIntent(activity.context));
			} else {
				activity.balanceText.setText("未知");
				Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			activity.balanceText.setText("未知");
			Toast.makeText(activity.context, "获取我的钱包失败", Toast.LENGTH_SHORT).show();
		}
	}
    @Override
	protected Result<UserBean> doInBackground(String... params) {
		return loadWalletBalance(params);
	}

	@Override
	protected void onPostExecute(Result<UserBean> result) {
		handleBalanceResult(result);
	}
}
