/*
 * Fetches one order's details in the background and opens the matching detail screen. A paid row's
 * renew click builds the task with that row's order id, car number, status and days.
 * doInBackground runs queryOrder on a worker thread, and onPostExecute passes the Result to
 * showResult on the UI thread. showResult opens the hourly or daily detail activity, sends the
 * user to login on a token error, or shows a toast with the server message or a network error.
 */
package com.elmeza.findparking.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.activity.HourRentDetailActivity;
import com.elmeza.findparking.home.activity.RentDetailActivity2;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class HomeOrderDetailTask extends DialogAsyncTask<Integer, Void, Result<UserOrderBean>> {
    final HomeOrderListAdapter adapter;
    private String orderId;
    private String carNo;
    private int status;
    private String days;

    /**
     * Every activity start and toast below goes through adapter.context, and the cancel listener
     * given to the superclass takes no action.
     */
    public HomeOrderDetailTask(HomeOrderListAdapter adapter, Activity activity, boolean showDialog, String orderId, String carNo, int status, String days) {
        super(activity, new OrderTaskCancelListener(adapter), true, true, showDialog);
        this.adapter = adapter;

        this.orderId = orderId;
        this.carNo = carNo;
        this.status = status;
        this.days = days;
    }

    @Override
    protected Result<UserOrderBean> doInBackground(Integer... arguments) {
        return queryOrder(arguments);
    }

    @Override
    protected void onPostExecute(Result<UserOrderBean> result) {

        showResult(result);
    }

    protected void showResult(Result<UserOrderBean> result) {

        // The superclass's onPostExecute still runs first, because the overridden onPostExecute
        // only forwards here.
        super.onPostExecute(result);

        if (result != null) {

            if (result.getCode() == Result.OK) {
                // 返回成功
                UserOrderBean order = result.getResult();
                // Overwrites the fetched bean's car number, status and days with the values from
                // the tapped list row.
                order.carNo1 = carNo;
                order.status = status;
                order.days = days;

                if (order.rentsId.startsWith("LS")) {
                    // 小时订单
                    adapter.context.startActivity(HourRentDetailActivity.newIntent(adapter.context, order, "0"));
                }
                else {
                    // 非小时订单
                    adapter.context.startActivity(RentDetailActivity2.newIntent(adapter.context,
                            order, "0"));
                }
            }
            else if (result.getCode() == Result.ERROR_TOKEN) {
                Intent intent = LoginActivity.newIntent(adapter.context);
                adapter.context.startActivity(intent);
            }
            else {
                // 返回错误
                Toast.makeText(adapter.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // result结果是null
            Toast.makeText(adapter.context,
                    "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * The varargs are ignored; the order id comes from the constructor.
     */
    protected Result<UserOrderBean> queryOrder(Integer... arguments) {
        Result<UserOrderBean> response = null;
        try {
            // Any exception here, including one raised while reading the stored session, is caught
            // below and yields a null result, which showResult reports as a network error.
            String token = UserSessionStore.getInstance().loadUser(adapter.context).token;
            UserApi userApi = new UserApi(adapter.context);

            response = userApi.searchTheRent(token, orderId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

}
