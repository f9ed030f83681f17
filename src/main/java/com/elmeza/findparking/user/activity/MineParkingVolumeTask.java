/*
 * Loads the user's coupons for MineParkingVolumeActivity and switches the screen between its empty
 * text and its coupon list. On the background thread, fetchCoupons reads the stored session token
 * and calls getCouponInfo. handleCouponResult runs the superclass step and then branches. Code 0
 * shows the empty text when coupon_list is null or empty, and otherwise shows the list and passes
 * its items to showCoupons. Code 1005 opens login and finishes the screen, other codes show the
 * server message, and a null result finishes the screen with an error toast.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.info.CouponInfo;

public class MineParkingVolumeTask extends DialogAsyncTask<Integer, Integer, Result<CouponInfo>> {
    final MineParkingVolumeActivity activity;

    public MineParkingVolumeTask(MineParkingVolumeActivity activity, Activity context, boolean showDialog) {
        super(context, new MineParkingVolumeCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    @Override
    protected Result<CouponInfo> doInBackground(Integer... params) {
        return this.fetchCoupons(params);
    }

    protected Result<CouponInfo> fetchCoupons(Integer... params) {
        String token = UserSessionStore.getInstance().loadUser(this.activity.context).token;

        return new UserApi(this.activity.context).getCouponInfo(token);
    }

    @Override
    protected void onPostExecute(Result<CouponInfo> result) {
        this.handleCouponResult(result);
    }

    protected void handleCouponResult(Result<CouponInfo> result) {
        super.onPostExecute(result);

        if (result != null) {
            if (result.getCode() == 0) {
                if (result == null || result.getResult().coupon_list == null
                        || result.getResult().coupon_list.size() == 0) {
                    // Each branch sets both views, so the empty text and the list never show
                    // together; a later run that returns no coupons hides a list shown earlier.
                    this.activity.emptyText.setVisibility(View.VISIBLE);
                    this.activity.couponList.setVisibility(View.GONE);
                } else {
                    this.activity.emptyText.setVisibility(View.GONE);
                    this.activity.couponList.setVisibility(View.VISIBLE);

                    this.activity.showCoupons(result.getResult().coupon_list);
                }
            } else if (result.getCode() == 1005) {
                this.activity.startActivity(LoginActivity.newIntent(this.activity.context));
                this.activity.finish();
            } else {
                Toast.makeText(this.activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            this.activity.finish();
            Toast.makeText(this.activity.context, "获取信息出错，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

}
