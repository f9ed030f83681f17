/*
 * Loads the user's today-order status in the background. On the main thread it then ends the
 * pull-to-refresh spinner and passes the data to the order screen. doInBackground calls
 * fetchOrders and onPostExecute calls showOrders.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.response.TodayOrderStatusResponse;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

public class MineOrderLoadTask extends DialogAsyncTask {
    final MineOrderActivity activity;
    private boolean reload;


    public MineOrderLoadTask(MineOrderActivity activity, Activity dialogActivity, boolean showDialog, boolean reload) {
        super(dialogActivity, new MineOrderCancelListener(activity), true, true, showDialog);
        this.activity = activity;
        this.reload = reload;
    }

    /**
     * Nothing here catches exceptions from loading the user or from the API call.
     */
    protected Result<TodayOrderStatusResponse> fetchOrders(Integer... params) {
        String token = UserSessionStore.getInstance().loadUser(activity).token;
        return new UserApi(activity).getUserTodayOrderStatus(token);
    }

    protected void showOrders(Result<TodayOrderStatusResponse> response) {
        super.onPostExecute(response);
        // The refresh ends before the result is checked, so the spinner stops on success, error
        // codes and null alike.
        activity.orderListView.onRefreshComplete();
        // A null response shows no message at all, unlike the other tasks' network-error toast.
        if (activity != null && response != null) {
            if (response.getCode() == 0) {
                // Code 0 hands the status response to the activity, which rebuilds its list.
                activity.onOrdersLoaded(response.getResult());
            } else if (response.getCode() == 1005) {
                // Code 1005 opens login without closing the order screen.
                activity.startActivity(LoginActivity.newIntent(activity));
            } else {
                Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchOrders((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showOrders((Result<TodayOrderStatusResponse>) o);
    }
}
