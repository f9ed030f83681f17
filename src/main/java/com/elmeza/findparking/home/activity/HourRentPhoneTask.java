/*
 * doInBackground delegates to requestServicePhone, which reads the saved user's token through the
 * activity's hostContext and asks UserApi for the service phone. onPostExecute delegates to
 * handleServicePhone on the main thread. Code 0 passes the result's text on, and code 1005 opens
 * LoginActivity and closes the screen. Any other code toasts the server message, and a null result
 * closes the screen with an error toast.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

/**
 * Loads the service phone and passes its text to HourRentDetailActivity.parsePhoneNumber.
 */
public class HourRentPhoneTask extends DialogAsyncTask<Integer, Void, Result<Object>> {
    final HourRentDetailActivity activity;

    public HourRentPhoneTask(HourRentDetailActivity activity, Activity context, boolean showDialog) {
        super(context, new HourRentPhoneCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    protected Result<Object> requestServicePhone(Integer... params) {
        Result<Object> result = null;

        String token = UserSessionStore.getInstance().loadUser(this.activity.hostContext).token;
        result = new UserApi(this.activity.hostContext).getServicePhone(token);

        return result;
    }

    protected void handleServicePhone(Result<Object> result) {
        // The parent's onPostExecute runs first, before any branch below can finish the activity.
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                // On code 0 the result itself must be non-null, since toString is called on it.
                this.activity.parsePhoneNumber(result.getResult().toString());

                return;

            } else if (result.getCode() == 1005) {
                this.activity.startActivity(LoginActivity.newIntent(this.activity.hostContext));
                this.activity.finish();
            } else {
                Toast.makeText(this.activity.hostContext, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            this.activity.finish();
            Toast.makeText(this.activity.hostContext, "获取信息出错，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Result<Object> doInBackground(Integer... params) {
        return requestServicePhone(params);
    }

    @Override
    protected void onPostExecute(Result<Object> result) {
        handleServicePhone(result);
    }
}
