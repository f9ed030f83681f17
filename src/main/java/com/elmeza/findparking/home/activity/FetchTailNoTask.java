/*
 * Fetches today's traffic-restriction tail numbers and shows them in RentDetailActivity2's
 * restrictText. fetchTailNo runs off the UI thread, reads the session token and returns the raw
 * JSON string from ParkingApi.getRestrict; handleTailNoResult then parses it on the UI thread and
 * reads result.tailNo.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.ParkingApi;
import com.elmeza.findparking.user.api.UserSessionStore;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchTailNoTask extends DialogAsyncTask {
    final RentDetailActivity2 activity;

    public FetchTailNoTask(RentDetailActivity2 activity, Activity context, boolean showDialog) {
        super(context, new FetchTailNoCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected String fetchTailNo(Void... params) {
        String result = null;
        // The token is loaded outside the try, so only a failure of the API call itself is turned
        // into a null result.
        String token = UserSessionStore.getInstance().loadUser(activity.context).token;
        try {
            result = new ParkingApi().getRestrict(token);
        } catch (Exception e) {

        }
        return result;
    }

    protected void handleTailNoResult(String result) {
        super.onPostExecute(result);
        // A null string means the request threw; the user gets a long toast.
        if (result == null) {
            Toast.makeText(activity, "网络连接异常，请检查重试", Toast.LENGTH_LONG).show();
        } else {
            try {
                JSONObject json = new JSONObject(result);
                // A missing "result" or "tailNo" key, or malformed JSON, leaves restrictText
                // unchanged and shows no message.
                if (json.has("result")) {
                    JSONObject resultJson = json.getJSONObject("result");
                    if (resultJson.has("tailNo")) {
                        String tailNo = resultJson.getString("tailNo");
                        activity.restrictText.setText("今日限行：" + tailNo);
                    }
                }
            } catch (JSONException e) {
            }
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchTailNo((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleTailNoResult((String) result);
    }
}
