/*
 * Fetches the user's parking coupons for the order's community in the background and turns them
 * into RentDetailActivity's coupon picker options. doInBackground calls fetchCoupons, and
 * onPostExecute passes the result to onCouponsResult. That handler builds options on code 0, sends
 * the user to login and closes the screen on 1005, toasts the server message for any other code,
 * and shows a network error toast for null.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.info.CouponInfo;

class CouponTask extends DialogAsyncTask {
	final RentDetailActivity activity;

	public CouponTask(RentDetailActivity activity, Activity context,
			boolean showDialog) {
		super(context, new CouponCancelListener(activity), true, true,
				showDialog);
		this.activity = activity;
	}

	/**
	 * Exceptions are printed and give null, so the handler shows the network error toast.
	 */
	protected Result<CouponInfo> fetchCoupons(Integer... ids) {
		Result<CouponInfo> info = null;
		try {
			String token = UserSessionStore.getInstance().loadUser(activity).token;
			info = new UserApi(activity).getAllCoupon(token,
					activity.orderBean.communityId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	protected void onCouponsResult(Result<CouponInfo> result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) {
				if (result.getResult() != null) {
					activity.couponInfo = result.getResult();
					if (activity.couponInfo.coupon_list != null
							&& activity.couponInfo.coupon_list.size() != 0) {
						// With coupons available, the label starts on the no-coupon option, which
						// is also appended as the last choice below.
						activity.couponText.setText("不使用停车券");
						for (int i = 0; i < activity.couponInfo.coupon_list
								.size(); i++) {
							// Each label is the price plus 元, then the community name in brackets,
							// or 通用 when the name is null; for example, price 5 with no community
							// gives 5元(通用).
							String choiceString = activity.couponInfo.coupon_list
									.get(i).couponPrice + "元";
							if (activity.couponInfo.coupon_list.get(i).communityName != null) {
								choiceString += "(" + activity.couponInfo.coupon_list
										.get(i).communityName + ")";
							} else {
								choiceString += "(通用)";
							}
							activity.couponOptions.add(i, choiceString);
						}
						// A share coupon is offered only when couponsMoney is set and not "0", and
						// only if the server list is non-empty.
						if(activity.couponsMoney != null && !activity.couponsMoney.equals("0")){
							activity.couponOptions.add("(分享券)减免"+activity.couponsMoney+"元");
						}
						// A shareFlag of "1" tints the share icon and disables clicks on it.
						if (activity.shareFlag != null && activity.shareFlag.equals("1")) {
							activity.shareIcon.setColorFilter(
									activity.getResources().getColor(2131230781), PorterDuff.Mode.SRC_IN);
							activity.shareIcon.setClickable(false);
						}
						// Starting from an empty couponOptions, two server coupons plus a share
						// coupon give four options: indexes 0 and 1 for the coupons, 2 for the
						// share coupon and 3 for no coupon.
						activity.couponOptions.add("不使用停车券");
					} else {
						activity.couponText.setText("暂无停车券");
					}
				}
			} else if (result.getCode() == 1005) {
				activity.startActivity(LoginActivity.newIntent(activity));
				activity.finish();
			} else {
				Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(activity, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT)
			.show();
		}
	}


	@Override
	protected Object doInBackground(Object[] args) {
		return fetchCoupons((Integer[]) args);
	}

	@Override
	protected void onPostExecute(Object result) {
		onCouponsResult((Result<CouponInfo>) result);
	}

}
