/*
 * Fetches today's traffic restriction off the main thread and stores it in
 * HomeFragment.restrictText as a prefix followed by the server's tailNo value. doInBackground
 * returns the raw JSON text, or null when the API call throws. onPostExecute shows a network toast
 * for null and otherwise parses the text.
 */
package com.elmeza.findparking.home.main;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.ParkingApi;
import com.elmeza.findparking.user.api.UserSessionStore;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeRestrictTask extends DialogAsyncTask<Void, Void, String> {

	final HomeFragment owner;
	public HomeRestrictTask(HomeFragment fragment, Activity activity, boolean showDialog) {
		super(activity, new HomeRestrictCancelListener(fragment), true, true, showDialog);
		owner = fragment;
	}
    protected String doInBackground(Void... params) {
		String result = null;
        // Only the API call below is inside the try; reading the token happens outside it.
        String token = UserSessionStore.getInstance().loadUser(owner.getActivity()).token;
        try {
			result = new ParkingApi().getRestrict(token);
        } catch (Exception e) {
        }

		return result;
    }

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null result, from a thrown exception in the background step, shows a toast and leaves
		// restrictText as it was.
		if(result == null){
			Toast.makeText(owner.getActivity(),"网络连接异常，请检查重试", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			JSONObject response = new JSONObject(result);
			// restrictText changes only when both "result" and "tailNo" are present; missing keys
			// or text that is not valid JSON leave the old value in place.
			if (response.has("result")){
				JSONObject info = response.getJSONObject("result");
				if (info.has("tailNo")){
					String restrictString = info.getString("tailNo");
					owner.restrictText = "今日限行:" +  restrictString;
				}
			}
		} catch (JSONException e) {
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
