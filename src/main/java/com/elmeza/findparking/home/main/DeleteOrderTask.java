/*
 * Deletes one order on the server and updates the order list from the outcome. doInBackground
 * takes the session token from UserSessionStore and calls UserApi.deleteShOrder with the order id.
 * onPostExecute then does one of three things: shows a toast, logs the user out, or removes the
 * entry at position from the fragment's orders and rebuilds the adapter from that list.
 */
package com.elmeza.findparking.home.main;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class DeleteOrderTask extends DialogAsyncTask {

    final OrderListFragment fragment;

    /**
     * Adapter index of the order, already shifted by one in DeleteOrderListener.
     */
    int position;

    public DeleteOrderTask(OrderListFragment fragment, Activity activity,
                           boolean showDialog, int position) {
        super(activity, new DeleteOrderCancelListener(fragment), true, true,
                showDialog);
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * Any exception, including a missing session, is printed and becomes a null result, which
     * handleDeleteResult reports as a network error.
     */
    protected Result<Object> deleteOrder(String... params) {

        try {
            String token = UserSessionStore.getInstance(
            ).loadUser(fragment.getActivity()).token;

            return new UserApi(fragment.getActivity()).deleteShOrder(token, params[0]);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void handleDeleteResult(Result<Object> result) {
        // Lets DialogAsyncTask run its own post-execute step before the result is handled.
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                Toast.makeText(fragment.getActivity(), "删除成功",
                        Toast.LENGTH_SHORT).show();

                // Removes by index from fragment.orders, so that list must still line up with the
                // adapter rows the user saw.
                fragment.orders.remove(position);
                fragment.orderAdapter.clear();
                fragment.orderAdapter.addOrders(fragment.orders);

                FindParkingApplication.launchCount = 1;

            } else if (result.getCode() == 1005) {
                ((HomeActivity) fragment.getActivity()).logout();
            } else {
                // Any other code shows the server's message. Code 1005 logs the user out through
                // the hosting HomeActivity, so the fragment must sit in one.
                Toast.makeText(fragment.getActivity(), result.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "网络错误，请检查您的网络连接",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because DeleteOrderListener passes a String[] as the whole varargs array;
        // its first element is the order id.
        return deleteOrder((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleDeleteResult((Result) result);
    }

}
