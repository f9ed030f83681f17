/*
 * Calls ParkingApi.getRestrict with the session token off the UI thread and hands the raw JSON
 * string to showTailNo. doInBackground and onPostExecute only delegate, and onPreExecute adds
 * nothing to the base class.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.ParkingApi;
import com.elmeza.findparking.user.api.UserSessionStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the day's restricted tail number and shows it in restrictText.
 */
public class TailNumberTask extends DialogAsyncTask<Void, Void, String> {
    final HourRentDetailActivity activity;

    public TailNumberTask(HourRentDetailActivity activity, Activity context, boolean showDialog) {
        super(context, new TailNumberCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    protected String requestTailNo(Void... args) {
        String result = null;
        String token = UserSessionStore.getInstance().loadUser(this.activity.hostContext).token;
        // Only the API call is guarded. An exception there is dropped and the result stays null.
        try {
            result = new ParkingApi().getRestrict(token);
        } catch (Exception e) {
        }
        return result;
    }

    protected void showTailNo(String result) {
        // The base post-execute step runs first, including when the result is null.
        super.onPostExecute(result);
        if (result == null) {
            return;
        }
        try {
            String tailNo;
            // Expects a reply shaped like {"result":{"tailNo":"3"}}, which sets restrictText to
            // the fixed prefix followed by 3. A missing key or malformed JSON leaves the text
            // unchanged.
            JSONObject json = new JSONObject(result);
            if (json.has("result")) {
                JSONObject object = json.getJSONObject("result");
                if (object.has("tailNo")) {
                    tailNo = object.getString("tailNo");
                    this.activity.restrictText.setText("今日限行：" + tailNo);
                    return;
                }
                return;
            }
        } catch (JSONException e) {
        }
    }

    @Override
    protected String doInBackground(Void... args) {
        return requestTailNo(args);
    }

    @Override
    protected void onPostExecute(String result) {
        showTailNo(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
