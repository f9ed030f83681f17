/*
 * doInBackground returns the raw response string from fetchTailNo, and onPostExecute passes it to
 * onTailNoResult, which parses it as JSON before touching the screen. A null response gives a
 * toast. A response that fails to parse, or lacks the expected keys, leaves priceText unchanged.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.ParkingApi;
import com.elmeza.findparking.user.api.UserSessionStore;

/**
 * Fetches today's driving restriction and shows it in priceText.
 */
public class TailNoTask extends DialogAsyncTask {
	final RentDetailActivity activity;

	public TailNoTask(RentDetailActivity activity, Activity context,
			boolean showDialog) {
		super(context, new TailNoCancelListener(activity), true, true,
				showDialog);
		this.activity = activity;
	}

	protected String fetchTailNo(Void... params) {
		String response = null;
		// The token is read outside the try, so a failure there is not caught; errors from
		// getRestrict are swallowed and leave null.
		String token = UserSessionStore.getInstance().loadUser(activity.context).token;
		try{
			response = new ParkingApi().getRestrict(token);
		}catch(Exception e){
			
		}
		return response;
	}

	protected void onTailNoResult(String result) {
		super.onPostExecute(result);
		if (result == null) {
			Toast.makeText(activity, "网络连接异常，请检查重试", Toast.LENGTH_LONG)
					.show();
		} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// Text is written only when a result object with a tailNo key is present; for
					// example, {"result":{"tailNo":"4"}} shows 今日限行：4.
					if (jsonObject.has("result")) {
						JSONObject resultJson = jsonObject
								.getJSONObject("result");
						if (resultJson.has("tailNo")) {
							String tailNoString = resultJson.getString("tailNo");
							activity.priceText.setText("今日限行："+tailNoString);
						}
					}
				} catch (JSONException jsonException) {
				}
		}
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return fetchTailNo((Void[])args);
	}

	@Override
	protected void onPostExecute(Object result) {
		 onTailNoResult((String)result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
