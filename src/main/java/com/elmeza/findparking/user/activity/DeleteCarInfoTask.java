/*
 * Background task for AddCarInfoActivity. doInBackground loads the session token and calls
 * UserApi.deleteCar. onPostExecute then maps the result code to closing the screen, going to login
 * or showing a toast.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

/**
 * Deletes activity.carId with the session token; code 0 closes the screen.
 */
class DeleteCarInfoTask extends DialogAsyncTask<Integer, Void, Result<Object>> {
	
	final AddCarInfoActivity activity;

    public DeleteCarInfoTask(AddCarInfoActivity activity, Activity mainActivity, boolean showDialog) {
		super(mainActivity, new DeleteCarInfoCancelListener(activity), true, true, showDialog);
		this.activity = activity;
	}

	protected Result<Object> deleteCarInfo(Integer... params) {
		Result<Object> result = null;
		try {
			// Any exception, including one from loading the stored user, is caught and printed.
			// The result stays null, which onPostExecute reports as a network error.
			String token = UserSessionStore.getInstance().loadUser(activity).token;
			result = new UserApi(activity).deleteCar(token, activity.carId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    protected void handleDeleteCarInfoResult(Result<Object> result) {
		// The base onPostExecute runs first, before the result is acted on.
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) {
				activity.finish();
			} else if (result.getCode() == 1005) {
				activity.startActivity(LoginActivity.newIntent(activity));
				activity.finish();
			} else {
				Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
		}
    }
    @Override
	protected Result<Object> doInBackground(Integer... params) {
		return deleteCarInfo(params);
	}

	@Override
	protected void onPostExecute(Result<Object> result) {
		handleDeleteCarInfoResult(result);
	}
}
