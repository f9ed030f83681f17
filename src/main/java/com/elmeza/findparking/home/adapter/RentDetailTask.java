/*
 * Loads the full details of one finished order in the background and opens the detail screen that
 * fits it. doInBackground calls fetchOrder with the stored rent id and the session token.
 * onPostExecute hands the result to handleResult on the main thread, which routes by result code.
 * It works like CurrentOrderDetailTask, except that only the car number is copied onto the fetched
 * order.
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

class RentDetailTask extends DialogAsyncTask<Integer, Void, Result<UserOrderBean>> {
	final OrderListAdapter adapter;
	private String rentId;
	private String carNo;

	public RentDetailTask(OrderListAdapter adapter, Activity context, boolean showDialog, String rentId, String carNo) {
		// The dialog's cancel listener is a TaskCancelListener for the same adapter.
		super(context, new TaskCancelListener(adapter), true, true, showDialog);
		this.adapter = adapter;
		this.rentId = rentId;
		this.carNo = carNo;
	}

	protected Result<UserOrderBean> fetchOrder(Integer... arguments) {
		Result<UserOrderBean> result = null;
		// Any exception from the session lookup or the API call is caught and printed, and result
		// stays null, so the network-error toast shows.
		try {
			String token = UserSessionStore.getInstance().loadUser(adapter.context).token;
			UserApi api = new UserApi(adapter.context);
			result = api.searchTheRent(token, rentId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Handle server response.
	 */
	protected void handleResult(Result<UserOrderBean> result) {
		// Lets the base class run its post-execute step first.
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == Result.OK) {
				UserOrderBean rentDetail = result.getResult();
				// The car number comes from the list row and replaces the fetched value.
				rentDetail.carNo1 = carNo;
				// An "LS" prefix on rentsId selects the hourly detail screen; other ids open
				// RentDetailActivity2.
				if(rentDetail.rentsId.startsWith("LS")) {
				  Intent intent = HourRentDetailActivity.newIntent(adapter.context, rentDetail, "0");
				  adapter.context.startActivity(intent);
				}else {
					Intent intent = RentDetailActivity2.newIntent(adapter.context, rentDetail, "0");
					adapter.context.startActivity(intent);
				}
			}else if(result.getCode() == Result.ERROR_TOKEN) {
				// A token error opens the login screen.
				Intent intent = LoginActivity.newIntent(adapter.context);
				adapter.context.startActivity(intent);
			}else {
				// Any other code shows the server's message.
				Toast.makeText(adapter.context, result.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			// A null result means the request failed or threw, and a network-error message is
			// shown.
			Toast.makeText(adapter.context, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Result<UserOrderBean> doInBackground(Integer... arguments) {
		return fetchOrder(arguments);
	}
	@Override
	protected void onPostExecute(Result<UserOrderBean> result) {//相当于doInBackground执行后的回调，执行在主线程, 更新UI的操作放在onPostExecute()方法中
		handleResult(result);
	}
}
