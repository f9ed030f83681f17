/*
 * Saves the plate entered on AddCarInfoActivity. Mode -1 calls addCar, and any other mode calls
 * updateCar for activity.carId; both send plateNo and the chosen park's parksId. On code 0 it
 * toasts and closes the screen. Code 1005 opens login and closes the screen, and other codes and
 * null results toast.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class SaveCarInfoTask extends DialogAsyncTask<Integer, Void, Result<Object>> {
	
	final AddCarInfoActivity activity;

    public SaveCarInfoTask(AddCarInfoActivity activity, Activity mainActivity, boolean showDialog) {
		super(mainActivity, new SaveCarInfoCancelListener(activity), true, true, showDialog);
		this.activity = activity;
	}

	protected Result<Object> saveCarInfo(Integer... params) {
		Result<Object> result = null;
		try {
			String token = UserSessionStore.getInstance().loadUser(activity).token;
			// For example, mode -1 with no park chosen calls addCar(token, plateNo, null).
			if (activity.mode == -1) {
				result = new UserApi(activity).addCar(token, activity.plateNo, activity.park != null ? activity.park.parksId : null);
			} else {
				// A null park sends a null parksId rather than failing.
				String parksId = activity.park != null ? activity.park.parksId : null;
				result = new UserApi(activity).updateCar(token, activity.carId, activity.plateNo, parksId);
			}
		} catch (Exception e) {
			// The exception is printed, and the null result later shows the network error toast.
			e.printStackTrace();
		}
		return result;
	}
    protected void handleSaveCarResult(Result<Object> result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) {
				if (activity.mode == -1) {
					Toast.makeText(activity, "添加成功", Toast.LENGTH_LONG).show();
					// Add mode clears both plate inputs before finishing, while update mode
					// finishes without clearing them.
					activity.plateLetterEdit.setText("");
					activity.plateNumberEdit.setText("");
					activity.finish();
				} else {
					Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
					activity.finish();
				}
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
		return saveCarInfo(params);
	}

	@Override
	protected void onPostExecute(Result<Object> result) {
		handleSaveCarResult(result);
	}
}
