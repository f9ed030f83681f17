/*
 * Requests the user's order status through UserApi.getUserTodayOrderStatus in the background and
 * hands it to OrderListFragment. fetchOrders uses the token from UserSessionStore. handleResult
 * ends the pull-to-refresh animation, then shows the orders, logs out on code 1005, or toasts the
 * server message.
 */
package com.elmeza.findparking.home.main;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.home.response.TodayOrderStatusResponse;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

public class LoadOrdersTask extends DialogAsyncTask {


    final OrderListFragment fragment;

    private boolean refresh;

    public LoadOrdersTask(OrderListFragment fragment, Activity activity,
                          boolean showDialog, boolean forceRefresh) {
        super(activity, new LoadOrdersCancelListener(fragment), true, true,
                showDialog);
        this.fragment = fragment;

        refresh = forceRefresh;
    }

    /**
     * Takes no arguments despite its varargs. Exceptions from loading the session or calling the
     * API are not caught here.
     */
    protected Result<TodayOrderStatusResponse> fetchOrders(Integer... params) {
        String token = UserSessionStore.getInstance(
        ).loadUser(fragment.getActivity()).token;

        return new UserApi(fragment.getActivity()).getUserTodayOrderStatus(token);
    }

    protected void handleResult(Result<TodayOrderStatusResponse> result) {
        super.onPostExecute(result);

        // Runs before any result check, so the refresh indicator also stops when the request
        // fails.
        fragment.orderListView.onRefreshComplete();

        // Skipped when the fragment is detached or the result is null. Unlike DeleteOrderTask, a
        // null result shows no toast.
        if (fragment.getActivity() != null && result != null) {
            if (result.getCode() == 0) {
                // showOrders drops orders older than three days before filling the adapter.
                fragment.showOrders(result.getResult());

            } else if (result.getCode() == 1005) {
                ((HomeActivity) fragment.getActivity()).logout();
            } else {
                Toast.makeText(fragment.getActivity(), result.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchOrders();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((Result) result);
    }
}
