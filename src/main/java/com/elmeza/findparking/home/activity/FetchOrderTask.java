/*
 * Loads one order for OrderDetailActivity and applies it when the task completes. doInBackground
 * reads the stored user's token and asks UserApi for the order whose id came through the
 * constructor. onPostExecute then branches on the result code: 0 stores the order on the activity
 * and refreshes its views, 1005 opens LoginActivity, any other code shows the server message, and
 * a null result shows a network error toast.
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
import com.elmeza.findparking.user.bean.UserBean;

class FetchOrderTask extends DialogAsyncTask {

    /**
     * Activity that supplies the context for the session store and the API, and that receives the
     * fetched order.
     */
    final OrderDetailActivity activity;
    private String orderId;

    public FetchOrderTask(OrderDetailActivity activity, Activity context, boolean showProgressDialog, String orderId) {
        super(context, new OrderCancelListener(activity), true, true, showProgressDialog);
        this.activity = activity;
        this.orderId = orderId;
    }

    protected Result<UserOrderBean> fetchOrder(Integer... params) {
        Result<UserOrderBean> result = null;
        try {
            // 取出用户信息
            UserBean user = UserSessionStore.getInstance().loadUser(activity);
            String token = user.token;
            // 取出用户订单
            UserApi userApi = new UserApi(activity);
            result = userApi.getTheOrder(token, orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleOrderResult(Result<UserOrderBean> result) {
        // Runs DialogAsyncTask's own onPostExecute, which the override at the bottom would
        // otherwise bypass.
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                // Assigned first so the activity already holds the new order when the two calls
                // below run.
                activity.order = result.getResult();
                activity.loadCalendar(activity);
                activity.showOrderInfo();

            } else if (result.getCode() == 1005) {
                // 要求重新登录
                activity.startActivity(LoginActivity.newIntent(activity));

            } else {
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchOrder((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleOrderResult((Result) result);
    }
}
