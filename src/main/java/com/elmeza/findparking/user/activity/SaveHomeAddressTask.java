/*
 * Background task that sends the activity's selectedAddress to the server, then either stores it
 * locally and closes the activity or shows an error toast. doInBackground runs requestSaveAddress
 * off the main thread, and onPostExecute hands its Result to showResult on the main thread.
 * selectedAddress must be fully set before execute is called.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.elmeza.findparking.base.network.NetworkTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class SaveHomeAddressTask extends NetworkTask {

	final HomeAddressActivity activity;

	public SaveHomeAddressTask(HomeAddressActivity activity, Activity context, boolean showDialog) {
		// HomeAddressCancelListener is the cancel listener given to NetworkTask, and showDialog is
		// passed on unchanged.
		super(context, new HomeAddressCancelListener(activity), true, true, showDialog);
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because callers pass a String[] such as new String[0]. The parameters
		// themselves are not used by the request.
		return requestSaveAddress((String[]) params);
	}

	protected Result<Object> requestSaveAddress(String... params) {
		Result<Object> result = null;
		// The token lookup sits outside the try, so a failure there is not caught by it.
		String token = UserSessionStore.getInstance().loadUser(activity).token;
		try {
			UserApi api = new UserApi(activity);
			// The address type, address text, longitude and latitude are sent in that order after
			// the token.
			result = api
					.setUserAddress(token, activity.selectedAddress.addressType, activity.selectedAddress.address,
							activity.selectedAddress.addressLongitude, activity.selectedAddress.addressLatitude);
		} catch (Exception ex) {
			// Any exception during the request leaves result null, which showResult reports with
			// the generic error toast.
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Result<Object>) result);
	}

	protected void showResult(Result<Object> result) {
		// The base class's onPostExecute runs first, before the result is inspected.
		super.onPostExecute(result);
		if (result != null) {
			Log.d("tag", result.getCode() + "");
			// Code 0 means success. The address is saved to preferences before finish so the
			// stored copy exists once the screen closes.
			if (result.getCode() == 0) {
				Log.d("tag", "111111");
				activity.prefs.saveHomeAddress(activity.selectedAddress);
				activity.finish();
			} else {
				// A non-zero code shows the server's message text.
				Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(activity, "设置常用地址出错", Toast.LENGTH_SHORT).show();
		}

	}
}
