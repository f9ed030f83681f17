/*
 * Sends activity.selectedAddress to the server with the session token. On code 0 it stores the
 * address through prefs.saveCompanyAddress and closes WorkAddressActivity. It has no 1005 branch,
 * so every nonzero code toasts the server message.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class SaveWorkAddressTask extends DialogAsyncTask<String, Void, Result<Object>> {
	
	final WorkAddressActivity activity;

    public SaveWorkAddressTask(WorkAddressActivity activity, Activity mainActivity, boolean showDialog) {
		super(mainActivity, new SaveWorkAddressCancelListener(activity), true, true, showDialog);
		this.activity = activity;
	}

	protected Result<Object> submitWorkAddress(String... params) {
		String token = UserSessionStore.getInstance().loadUser(activity).token;
		Result<Object> result = null;
		try {
			// selectedAddress must already be set, which WorkAddressItemClickListener does just
			// before execute. Longitude is passed before latitude.
			result = new UserApi(activity).setUserAddress(token, activity.selectedAddress.addressType,
					activity.selectedAddress.address, activity.selectedAddress.addressLongitude,
					activity.selectedAddress.addressLatitude);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    protected void handleSubmitResult(Result<Object> result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) {
				// The local save runs only after the server returns code 0, so a failed request
				// never calls saveCompanyAddress.
				activity.prefs.saveCompanyAddress(this.activity.selectedAddress);
				activity.finish();
			} else {
				Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "设置常用地址出错", Toast.LENGTH_SHORT).show();
		}
    }
    @Override
	protected Result<Object> doInBackground(String... params) {
		return submitWorkAddress(params);
	}

	@Override
	protected void onPostExecute(Result<Object> result) {
		handleSubmitResult(result);
	}
}
