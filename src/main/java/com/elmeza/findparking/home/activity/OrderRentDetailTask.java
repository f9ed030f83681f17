/*
 * Looks up a rent by id in the background, then opens the hourly or the standard rent detail
 * screen with the stored car number attached. doInBackground calls fetchRentDetail and
 * onPostExecute calls showRentDetail. rentId and carNo are fixed when the task is built.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class OrderRentDetailTask extends DialogAsyncTask {
    final OrderDetailActivity activity;
    private String rentId;
    private String carNo;


    public OrderRentDetailTask(OrderDetailActivity activity, Activity dialogActivity, boolean showDialog, String rentId, String carNo) {
        super(dialogActivity, new RentDetailCancelListener(activity), true, true, showDialog);
        this.activity = activity;
        this.rentId = rentId;
        this.carNo = carNo;
    }

    protected Result<UserOrderBean> fetchRentDetail(Integer... params) {

        // Stays null if loading the user or the lookup throws, which leads to the network-error
        // toast.
        Result<UserOrderBean> result = null;
        try {
            String token = UserSessionStore.getInstance().loadUser(activity.context).token;
            result = new UserApi(activity.context).searchTheRent(token, rentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void showRentDetail(Result<UserOrderBean> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                UserOrderBean orderBean = result.getResult();
                // The car number comes from the constructor, not from the server response, and is
                // attached before the bean is passed on.
                orderBean.carNo1 = carNo;
                // Rent ids starting with "LS" belong to hourly rentals
                if (orderBean.rentsId.startsWith("LS")) {
                    // Both detail screens receive the "0" argument and are started from
                    // activity.context; the order screen stays open.
                    activity.context.startActivity(HourRentDetailActivity.newIntent(activity.context, orderBean, "0"));
                } else {
                    activity.context.startActivity(RentDetailActivity2.newIntent(activity.context, orderBean, "0"));
                }
            } else if (result.getCode() == 1005) {
                // Code 1005 opens login but does not finish the order screen, unlike the pay task.
                activity.context.startActivity(LoginActivity.newIntent(activity.context));
            } else {
                Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchRentDetail((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showRentDetail((Result<UserOrderBean>) o);
    }

}
