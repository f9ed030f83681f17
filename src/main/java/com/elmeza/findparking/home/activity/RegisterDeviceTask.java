/*
 * Sends the session token, the UmengRegistrar registration id and the last known location through
 * UserApi.uploadDeviceToken off the UI thread, then handles the reply on the UI thread.
 * doInBackground delegates to requestRegistration, and onPostExecute delegates to
 * handleRegistration. The location is read from the FindParkingApplication singleton, so a fix
 * stored before the task starts is the one that gets sent.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.elmeza.findparking.base.bean.Location;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.umeng.message.UmengRegistrar;

public class RegisterDeviceTask extends DialogAsyncTask<String, Void, Result<Object>> {
    final HomeActivity activity;

    public RegisterDeviceTask(HomeActivity activity, Activity context, boolean showDialog) {
        super(context, new RegisterCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    protected Result<Object> requestRegistration(String... params) {
        Result<Object> result = null;
        try {
            // The token lookup and the API use activity.context, while the registration id is read
            // with the activity itself.
            String token = UserSessionStore.getInstance().loadUser(activity.context).token;
            String registrationId = UmengRegistrar.getRegistrationId(this.activity);
            Location location = FindParkingApplication.getInstance().getLocation();
            String longitude;
            String latitude;
            // coordinates are sent only when a location is known
            if (location != null) {
                // Coordinates are sent as decimal strings, and the upload call takes longitude
                // before latitude. For example, a longitude of 116.4 is sent as "116.4".
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
            } else {
                latitude = null;
                longitude = null;
            }
            result = new UserApi(this.activity.context).uploadDeviceToken(token, registrationId, longitude, latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleRegistration(Result<Object> result) {
        // The base post-execute step runs first on every outcome.
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                Log.e("11.11", "111");
            } else if (result.getCode() == 1005) {
                this.activity.startActivity(LoginActivity.newIntent(this.activity.context));
                this.activity.finish();
            } else {
                Toast.makeText(this.activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Toast.makeText(this.activity.context, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Result<Object> doInBackground(String... params) {
        return requestRegistration(params);
    }

    @Override
    protected void onPostExecute(Result<Object> result) {
        handleRegistration(result);
    }
}
