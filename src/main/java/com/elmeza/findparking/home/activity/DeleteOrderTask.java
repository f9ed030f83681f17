/*
 * Deletes one order on the server in the background, then updates the order list or reacts to the
 * server code on the main thread. doInBackground passes the order id to deleteOrder, and
 * onPostExecute hands the result to showDeleteResult. The stored position must be the index of
 * that same order in the activity's orders list.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class DeleteOrderTask extends DialogAsyncTask {
    final MineOrderActivity activity;
    /**
     * Index into activity.orders that is removed after a successful delete.
     */
    int position;


    public DeleteOrderTask(MineOrderActivity activity, Activity dialogActivity, boolean showDialog, int position) {
        super(dialogActivity, new DeleteOrderCancelListener(activity), true, true, showDialog);
        this.activity = activity;
        this.position = position;
    }


    /**
     * Stays null if loading the user or the call throws; the display step treats null as a network
     * error.
     */
    protected Result<Object> deleteOrder(String... params) {
        Result<Object> result = null;
        try {
            String token = UserSessionStore.getInstance().loadUser(activity).token;
            result = (new UserApi(activity)).deleteShOrder(token, params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void showDeleteResult(Result<Object> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                // Removes by index from the activity's list, then rebuilds the adapter from that
                // list so the two stay aligned.
                activity.orders.remove(position);
                activity.orderAdapter.clear();
                activity.orderAdapter.addOrders(activity.orders);
            } else if (result.getCode() == 1005) {
                // Code 1005 opens the login screen without closing the order screen.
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
        return deleteOrder((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showDeleteResult((Result<Object>) o);
    }
}
