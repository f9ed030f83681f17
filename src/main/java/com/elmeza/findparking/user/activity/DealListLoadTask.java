/*
 * Loads the user's deal records in the background and drives DealListActivity's list, empty view
 * and pull-to-refresh state. doInBackground calls loadDeals with the session token. onPostExecute
 * hands the result to onDealsLoaded, which ends the refresh and shows either the filled list or
 * the empty view with a message.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.syvetro.toast.ToastHelper;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.info.DealInfo;

public class DealListLoadTask extends DialogAsyncTask {

    final DealListActivity activity;

    public DealListLoadTask(DealListActivity activity, Activity context, boolean showNetworkDialog) {
        super(context, new DealListCancelListener(activity), true, true, showNetworkDialog);
        this.activity = activity;
    }

    /**
     * Exceptions are not caught here; they propagate out of doInBackground.
     */
    protected Result<DealInfo> loadDeals(Integer... params) {
        String token = UserSessionStore.getInstance().loadUser(activity.context).token;
        UserApi api = new UserApi(activity.context);
        return api.getDealInfo(token);
    }

    protected void onDealsLoaded(Result<DealInfo> result) {
        super.onPostExecute(result);
        if (result == null) {
            Toast.makeText(activity.context, "网络连接异常，请检查重试", Toast.LENGTH_LONG).show();
        } else {
            // Refresh completion is signalled only when a result arrived; a null result leaves the
            // list's refresh state as it was.
            activity.listView.onRefreshComplete();
            // The list is shown only for a valid code with at least one deal; an empty list, like
            // an error, shows the empty view.
            if (result.isHasReturnValidCode() && result.getResult() != null
                    && result.getResult().list != null && result.getResult().list.size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                activity.bindDeals(result.getResult());
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                
                String errorMsg = null;
                // Error code 1 is treated as a connectivity failure. Code 1005 opens login and
                // finishes, leaving errorMsg null, and that null is still passed to the toast
                // helper.
                if (result.getErrorCode() == 1) {
                    errorMsg = "请检查网络连接";
                } else if (result.getCode() == 1005) {
                    activity.startActivity(LoginActivity.newIntent(activity.context));
                    activity.finish();
                } else {
                    errorMsg = result.getMsg();
                }
                ToastHelper.getInstance(activity.context).showToast(errorMsg, false);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadDeals((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDealsLoaded((Result<DealInfo>) result);
    }
}
