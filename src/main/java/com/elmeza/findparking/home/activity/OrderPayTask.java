/*
 * Creates an order for the chosen supplement date in the background. It then opens the payment
 * screen, sends the user to login, or explains a refusal in a dialog. doInBackground calls
 * createDayOrder and onPostExecute calls handlePayResult. The activity's supplementDate is read
 * when the task runs, so the date picked before the tap is the one sent.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class OrderPayTask extends DialogAsyncTask {
    final OrderDetailActivity activity;

    public OrderPayTask(OrderDetailActivity activity, Activity dialogActivity, boolean showDialog) {
        super(dialogActivity, new PayTaskCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }


    /**
     * Nothing here catches exceptions from loading the user or from the API call.
     */
    protected Result<UserOrderBean> createDayOrder(Integer... params) {
        String token = UserSessionStore.getInstance().loadUser(activity.context).token;
        return new UserApi(activity.context).createTheDayOrder(token, activity.order.orderId, activity.supplementDate);
    }

    protected void handlePayResult(Result<UserOrderBean> result) {
        super.onPostExecute(result);
        // An empty bean, so the branches below can read orderId even when the result carries no
        // data.
        UserOrderBean order = new UserOrderBean();
        if (result != null) {
            Log.e("result.getMsg()", String.valueOf(result.getMsg()));
            if (result.getCode() == 0) {
                if (result.getResult() != null) {
                    // The payment screen gets the rent id, community, rent price, order id and
                    // amount to pay; the detail screen then closes.
                    order = result.getResult();
                    String orderPayMoney = result.getResult().orderPayMoney;
                    activity.startActivity(PayStyleActivity.createRentIntent(activity.context, order.rentsId, order.communityName, order.rentPrice, order.orderId, orderPayMoney));
                    activity.finish();
                } else {
                    // A code 0 result without data shows the server message as a toast.
                    Log.e("result.getMsg()", String.valueOf(result.getMsg()));
                    Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            } else if (result.getCode() == 1005) {
                // Code 1005 opens login and closes the detail screen.
                activity.startActivity(LoginActivity.newIntent(activity.context));
                activity.finish();
            } else {
                // Other codes may have result data; if an order id is present, a "view" action opens
                // the order list for that order.
                if (result.getResult() != null) order = result.getResult();
                String orderId = order.orderId;
                // orderId is null both when the result has no data and when the data lacks an id;
                // either way the single-button dialog is shown.
                if (order.orderId != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提示");
                    builder.setMessage(result.getMsg());
                    builder.setPositiveButton("查看", new OrderPayViewOrderListener(this, orderId));
                    builder.setNegativeButton("取消", new NegativeDismissListener(this));
                    builder.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提示");
                    builder.setMessage(result.getMsg());
                    builder.setNegativeButton("确定", new ConfirmDismissListener(this));
                    builder.show();
                }
            }
        } else {
            Log.e("result.getMsg()", "为空");
            // A null result shows the network-error toast.
            Toast.makeText(activity.context, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return createDayOrder((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handlePayResult((Result<UserOrderBean>) o);
    }

}
