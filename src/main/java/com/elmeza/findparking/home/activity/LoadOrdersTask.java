/*
 * Reloads the full order history for HistoryOrderActivity in the background and replaces the
 * adapter's contents with it. doInBackground calls loadHistoryOrders with the stored session
 * token, and onPostExecute passes the result to onHistoryOrdersLoaded, which ends the list's
 * refresh state and then acts on the result code.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.response.UserOrdersResponse;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

public class LoadOrdersTask extends DialogAsyncTask {
	final HistoryOrderActivity activity;
	private boolean forceRefresh;

	public LoadOrdersTask(HistoryOrderActivity activity, Activity context,
			boolean showDialog, boolean forceRefresh) {
		super(context, new HistoryOrderCancelListener(activity), true, true,
				showDialog);
		this.activity = activity;
		this.forceRefresh = forceRefresh;
	}

	/**
	 * Nothing is caught here, so an exception from the session lookup or the API call leaves this
	 * method instead of producing null.
	 */
	protected Result<UserOrdersResponse> loadHistoryOrders(Integer... profileIds) {
		String token = UserSessionStore.getInstance().loadUser(activity).token;
		return new UserApi(activity).getMyUserOrderAll(token);
	}

	protected void onHistoryOrdersLoaded(Result<UserOrdersResponse> result) {
		super.onPostExecute(result);
		// This runs before any result check, so the list leaves its refreshing state on a failed
		// or null result too.
		activity.orderListView.onRefreshComplete();
		if (activity != null && result != null) {
			if (result.getCode() == 0) {
				// The adapter is cleared before adding, so a success with a null userOrders list
				// leaves the list empty.
				activity.orderAdapter.clear();
				if (result.getResult().userOrders != null) {
					activity.orderAdapter.addOrders(result.getResult().userOrders);
				}
			}else if (result.getCode() == 1005) {
				// Code 1005 opens login but keeps this activity open.
				activity.startActivity(LoginActivity.newIntent(activity));
			}else{
				Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return loadHistoryOrders((Integer[])args);
	}

	@Override
	protected void onPostExecute(Object result) {
		onHistoryOrdersLoaded((Result<UserOrdersResponse>)result);
	}

}
