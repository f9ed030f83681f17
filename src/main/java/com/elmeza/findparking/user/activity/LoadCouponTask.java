/*
 * Loads the recharge options for WalletActivity. doInBackground fetches a CouponBenefitBean with
 * the session token. onPostExecute stores its money and coupon lists on the activity and labels
 * the four amount buttons. Null results and codes other than 0 and 1005 set the balance label to
 * "未知" and toast. Code 1005 opens login without closing the wallet.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.bean.CouponBenefitBean;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class LoadCouponTask extends DialogAsyncTask<String, Void, Result<CouponBenefitBean>> {
	
	final WalletActivity activity;

	public LoadCouponTask(WalletActivity activity, Activity mainActivity, boolean showDialog) {
		super(mainActivity, new LoadCouponCancelListener(activity), true, true, showDialog);
		this.activity = activity;
	}

	protected Result<CouponBenefitBean> loadCouponBenefit(String... params) {
		Result<CouponBenefitBean> result = null;
		try {
			// activity.context serves both the session store and UserApi, and any exception leaves
			// the result null.
			String token = UserSessionStore.getInstance().loadUser(activity.context).token;
			result = new UserApi(activity.context).getCouponBenefit(token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    protected void handleCouponResult(Result<CouponBenefitBean> result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) {
				// Both lists are stored before the size check, so they are replaced even when they
				// are too short to label the buttons.
				activity.optionList = result.getResult().money;
				activity.optionPriceList = result.getResult().coupon;
				// size() > 3 requires at least four entries, one per button. For example, money
				// values 10, 20, 50 and 100 give the labels "10元", "20元", "50元" and "100元". With
				// only three entries, the buttons keep their earlier text.
				if (activity.optionList.size() > 3 && activity.optionPriceList.size() > 3) {
					activity.amountOption1.setText(activity.optionList.get(0) + "元");
					activity.amountOption2.setText(activity.optionList.get(1) + "元");
					activity.amountOption3.setText(activity.optionList.get(2) + "元");
					activity.amountOption4.setText(activity.optionList.get(3) + "元");
				}
			} else if (result.getCode() == 1005) {
				activity.startActivity(LoginActivity.newIntent(activity.context));
			} else {
				activity.balanceText.setText("未知");
				Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			activity.balanceText.setText("未知");
			Toast.makeText(activity.context, "获取充值信息失败", Toast.LENGTH_SHORT).show();
		}
	}
    @Override
	protected Result<CouponBenefitBean> doInBackground(String... params) {
		return loadCouponBenefit(params);
	}

	@Override
	protected void onPostExecute(Result<CouponBenefitBean> result) {
		handleCouponResult(result);
	}
}
