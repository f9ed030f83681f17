/*
 * Loads the user's coupons for the current order's community in the background, then fills the
 * detail activity's coupon display and option list on the UI thread. doInBackground forwards to
 * queryCoupons and onPostExecute forwards to showCoupons, so the network call stays off the main
 * thread and every view or activity write happens after it. The task writes couponInfo,
 * couponValueView and couponOptions on HourRentDetailActivity, and OrderSubmitTask later reads
 * them to work out which coupon was picked.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.info.CouponInfo;

class CouponQueryTask extends
        DialogAsyncTask {

    final HourRentDetailActivity activity;

    public CouponQueryTask(HourRentDetailActivity activity,
            Activity hostActivity, boolean showDialog) {
        super(hostActivity, new CouponQueryCancelListener(activity),
                true, true, showDialog);
        this.activity = activity;
    }

    /**
     * Reads the session token from the stored user and asks for the coupons of
     * activity.order.communityId. Any exception is printed and leaves the result null, which
     * showCoupons reports as a network error.
     */
    protected Result<CouponInfo> queryCoupons(
            Integer... params) {
    	Result<CouponInfo> result = null;
        try {

            String token = UserSessionStore.getInstance()
                    .loadUser(activity).token;
            UserApi api = new UserApi(activity);
            result = api.getAllCoupon(token, activity.order.communityId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void showCoupons(Result<CouponInfo> result) {
    	
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                if (result.getResult() != null) {
                	activity.couponInfo = result.getResult();
                	if(activity.couponInfo.coupon_list == null || activity.couponInfo.coupon_list.size() == 0){
                		activity.couponValueView.setText("暂无优惠券");
                	}else{
                		activity.couponValueView.setText("不使用优惠券");
                    	for(int i=0;i<activity.couponInfo.coupon_list.size();i++){
                            String value = activity.couponInfo.coupon_list.get(i).couponPrice+"元";
                            // 添加优惠券信息
                            if(activity.couponInfo.coupon_list.get(i).communityName != null)
                            	value += "("+activity.couponInfo.coupon_list.get(i).communityName+")";
                            else
                            	value += "(通用)";
                        	// Coupon entries take positions 0..n-1. For example, coupons priced 5
                        	// (community A) and 10 (no community), with couponsMoney "3", give
                        	// "5元(A)", "10元(通用)", "(分享券)减免3元" and "不使用优惠券". OrderSubmitTask maps
                        	// these labels back by splitting on "元".
                        	activity.couponOptions.add(i, value);
                    	}
                    	//添加分享券信息
                    	if(activity.couponsMoney != null && !activity.couponsMoney.equals("0"))
                    		activity.couponOptions.add("(分享券)减免"+activity.couponsMoney+"元");
                    	
                    	//添加"不使用优惠券"
                    	activity.couponOptions.add("不使用优惠券");
                	}
                }
            }else if(result.getCode() == 1005){
            	// Code 1005 sends the user to the login screen and closes the detail activity.
            	activity.startActivity(LoginActivity.newIntent(activity));
            	activity.finish();
            }else {
                Toast.makeText(activity, result.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "网络错误，请检查您的网络连接",
            		Toast.LENGTH_SHORT).show();
        }
        
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast needs execute to receive an Integer array; queryCoupons does not read the
        // values.
        return queryCoupons((Integer[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showCoupons((Result<CouponInfo>)result);
    }
    
}
