package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.AbstractAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.info.CouponInfo;

/**
 * Loads the coupons of the rent order's community. onPostExecute fills the activity's coupon
 * labels, and CreateOrderTask later matches the selected label against these coupons.
 */
class CouponListTask extends AbstractAsyncTask<Integer, Integer, Result<CouponInfo>> {

	final RentDetailActivity2 detailActivity;

	public CouponListTask(RentDetailActivity2 detailActivity, Activity activity, boolean showWaitIcon) {
		super(activity, new CouponListCancelListener(detailActivity), true, true, showWaitIcon);
		this.detailActivity = detailActivity;
	}// end constructor

	@Override
	protected Result<CouponInfo> doInBackground(Integer... params) {
		// loads the coupons of the community
		Result<CouponInfo> result = null;
		try {
			// Any failure here, including a missing session, ends up as a null result, which
			// onPostExecute reports as a network error.
			String token = UserSessionStore.getInstance().loadUser(detailActivity).token;
			result = new UserApi(detailActivity).getAllCoupon(token, detailActivity.rentOrder.communityId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}// end doInBackground method

	@Override
	protected void onPostExecute(Result<CouponInfo> result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) { // got the coupons successfully
				if (result.getResult() != null) {
					detailActivity.couponInfo = result.getResult();
					// A null or empty list only sets the label. couponNames is left untouched, so
					// no entries are offered.
					if (detailActivity.couponInfo.coupon_list == null || detailActivity.couponInfo.coupon_list.size() == 0){
						detailActivity.couponText.setText("暂无优惠券");
					}
					else {
						// Defaults the selection to "no coupon". CreateOrderTask treats this label
						// as sending no coupon.
						detailActivity.couponText.setText("不使用优惠券");
						for (int i=0; i<detailActivity.couponInfo.coupon_list.size(); i++){
							// The label starts with the price followed by "元", for example
							// "5元(通用)". CreateOrderTask splits on "元" to find the coupon again, so
							// this format must stay in step with it.
							String name = detailActivity.couponInfo.coupon_list.get(i).couponPrice + "元";
							if (detailActivity.couponInfo.coupon_list.get(i).communityName != null)
								name +=  "(" + detailActivity.couponInfo.coupon_list.get(i).communityName + ")" ;
							else
								name +=  "(通用)" ;
							detailActivity.couponNames.add(i, name);
						}
						// The share-discount entry is added only when couponsMoney is set and not
						// "0". Its text must match the shareOff string built in CreateOrderTask and
						// FetchPriceTask.
						if (detailActivity.couponsMoney != null && !detailActivity.couponsMoney.equals("0")) {
							detailActivity.couponNames.add("(分享券)减免" + detailActivity.couponsMoney + "元");
						}
						detailActivity.couponNames.add("不使用优惠券");
					}
				}
			} else if (result.getCode() == 1005) { // session expired
				detailActivity.startActivity(LoginActivity.newIntent(detailActivity));
				detailActivity.finish();
			} else { // other codes show the server message
				Toast.makeText(detailActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else { // exception occurred
			Toast.makeText(detailActivity, "网络错误，请检查您的网络连接4", Toast.LENGTH_SHORT).show();
		}
	}// end onPostExecute method
}
