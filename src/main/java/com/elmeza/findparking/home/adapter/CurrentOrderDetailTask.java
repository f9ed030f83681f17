/*
 * Loads the full details of one current order in the background and opens the matching detail
 * screen. doInBackground runs fetchOrder with the stored rent id and the session token.
 * onPostExecute passes the result to handleResult on the main thread, which copies row values onto
 * the fetched order and routes by result code.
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

class CurrentOrderDetailTask extends DialogAsyncTask<Integer, Void, Result<UserOrderBean>> {
	
	/**
	 * Supplies the context for the session, the API, toasts and new activities.
	 */
	final OrderAdapter adapter;
	private String rentId;
	private String carNo;
	private int status;
	private String days;

	public CurrentOrderDetailTask(OrderAdapter adapter, Activity context, boolean showDialog, String rentId, String carNo, int status, String days) {
		super(context, new CurrentOrderCancelListener(adapter), true, true, showDialog);
		this.adapter = adapter;
		this.rentId = rentId;
		this.carNo = carNo;
		this.status = status;
		this.days = days;
	}

	protected Result<UserOrderBean> fetchOrder(Integer... arguments) {
		Result<UserOrderBean> result = null;
		// Any exception while loading the token or calling the API is caught and printed, and
		// result stays null. handleResult then shows the network-error toast.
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
		// Lets the DialogAsyncTask base run its own post-execute step before the result is used.
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == Result.OK) {
				UserOrderBean rentDetail = result.getResult();
				// The car number, status and days come from the list row and overwrite whatever
				// the fetched order holds.
				rentDetail.carNo1 = carNo;
				rentDetail.status = status;
				rentDetail.days = days;
				// Rent ids starting with "LS" are hourly orders and open the hourly detail screen,
				// the same prefix the adapter uses for its hour icon.
				if(rentDetail.rentsId.startsWith("LS")) {
				  Intent intent = HourRentDetailActivity.newIntent(adapter.context, rentDetail, "0");
				  adapter.context.startActivity(intent);
				}else {
					Intent intent = RentDetailActivity2.newIntent(adapter.context, rentDetail, "0");
					adapter.context.startActivity(intent);
				}
			}else if(result.getCode() == Result.ERROR_TOKEN) {
				// A token error sends the user to the login screen.
				Intent intent = LoginActivity.newIntent(adapter.context);
				adapter.context.startActivity(intent);
			}else {
				// Any other code shows the server's message.
				Toast.makeText(adapter.context, result.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			// A null result, from a failed request or a caught exception, shows a network-error
			// message.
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
