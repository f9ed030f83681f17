/*
 * Deletes the car chosen on CarInfoActivity. The confirm listener sets selectedCarId, and the
 * long-press listener sets selectedIndex. doInBackground sends the delete with the session token,
 * and on code 0 onPostExecute drops that row from carInfos and hands the list back to the adapter.
 * Code 1005 sends the user to login, and other codes toast the server message.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class DeleteCarTask extends DialogAsyncTask<Integer, Void, Result<Object>> {
	
	final CarInfoActivity activity;

    public DeleteCarTask(CarInfoActivity activity, Activity mainActivity, boolean showDialog) {
		super(mainActivity, new DeleteCarCancelListener(activity), true, true, showDialog);
		this.activity = activity;
	}

	protected Result<Object> deleteCar(Integer... params) {
		Result<Object> result = null;
		try {
			String token = UserSessionStore.getInstance().loadUser(activity).token;
			// selectedCarId is written by DeleteCarConfirmListener just before execute.
			result = new UserApi(activity).deleteCar(token, activity.selectedCarId);
		} catch (Exception e) {
			// Failures are printed, and the null result is then reported as a network error.
			e.printStackTrace();
		}
		return result;
	}
    protected void handleDeleteCarResult(Result<Object> result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) {
				// The notify only runs when the server returns a body; setCarInfos below runs in
				// either case.
				if (result.getResult() != null) {
					activity.adapter.notifyDataSetChanged();
				}
				// Removal uses the index saved on long press. For example, deleting the second row
				// removes carInfos index 1 before the adapter receives the shortened list.
				activity.carInfos.remove(activity.selectedIndex);
				activity.adapter.setCarInfos(activity.carInfos);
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
		return deleteCar(params);
	}

	@Override
	protected void onPostExecute(Result<Object> result) {
		handleDeleteCarResult(result);
	}
}
