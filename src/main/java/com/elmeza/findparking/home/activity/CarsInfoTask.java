/*
 * Loads the user's cars in the background with the stored session token and fills
 * RentDetailActivity's plate options, plate label and confirm button. doInBackground delegates to
 * fetchCarsInfo and onPostExecute to onCarsInfoResult, which branches on the result code: 0 fills
 * the screen, 1005 opens login and finishes the screen, any other code toasts the server message,
 * and null shows a network error toast.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.info.CarsInfo;

class CarsInfoTask extends DialogAsyncTask {
	final RentDetailActivity activity;

	public CarsInfoTask(RentDetailActivity activity, Activity context,
			boolean showDialog) {
		super(context, new CarsCancelListener(activity), true, true, showDialog);
		this.activity = activity;
	}

	/**
	 * Any exception from the session lookup or the API call is printed and gives null, which the
	 * handler reports as a network error.
	 */
	protected Result<CarsInfo> fetchCarsInfo(Integer... ids) {
		Result<CarsInfo> info = null;
		try {
			String token = UserSessionStore.getInstance().loadUser(activity).token;
			info = new UserApi(activity).getCarsList(token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	protected void onCarsInfoResult(Result<CarsInfo> result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) {
				if (result.getResult() != null) {
					activity.carsInfo = result.getResult();
					if (activity.carsInfo.myCarList != null
							&& activity.carsInfo.myCarList.size() != 0) {
						// add(i, ...) inserts at position i, so cars A and B land at indexes 0 and
						// 1, ahead of any entries the list already held.
						for (int i = 0; i < activity.carsInfo.myCarList.size(); i++) {
							activity.carPlateOptions
									.add(i, activity.carsInfo.myCarList.get(i).carNo);
						}
						// A plate already on the order wins; otherwise the first fetched plate is
						// shown.
						if(activity.orderBean.carNo1 != null){
							activity.carText.setText(activity.orderBean.carNo1);
						}else{
							activity.carText.setText(activity.carPlateOptions.get(0));
						}
						activity.confirmButton.setBackgroundColor(activity.getResources().getColor(2131230776));
					} else {
						activity.carText.setText("点击添加车辆");
					}
				}
			} else if (result.getCode() == 1005) {
				activity.startActivity(LoginActivity.newIntent(activity));
				activity.finish();
			} else {
				Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT)
				.show();
			}
		}else{
			Toast.makeText(activity, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT)
			.show();
		}
	}


	@Override
	protected Object doInBackground(Object[] args) {
		return fetchCarsInfo((Integer[]) args);
	}

	@Override
	protected void onPostExecute(Object result) {
		onCarsInfoResult((Result<CarsInfo>) result);
	}

}
