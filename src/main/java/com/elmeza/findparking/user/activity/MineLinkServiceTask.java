/*
 * Fetches the customer service phone data for MineLinkServiceActivity in the background and passes
 * it to the activity's showServiceInfo. fetchServiceInfo reads the stored session token and calls
 * getServicePhone. handleServiceInfoResult runs the superclass step and then branches. Code 0
 * hands the payload to the activity, 1005 sends the user to login and finishes the screen, other
 * codes show the server message, and a null result finishes the screen and shows an error toast.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

public class MineLinkServiceTask extends DialogAsyncTask<Integer, Integer, Result<Object>> {
    final MineLinkServiceActivity activity;

    public MineLinkServiceTask(MineLinkServiceActivity activity, Activity context, boolean showDialog) {
        super(context, new MineLinkServiceCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    @Override
    protected Result<Object> doInBackground(Integer... params) {
        return this.fetchServiceInfo(params);
    }

    protected Result<Object> fetchServiceInfo(Integer... params) {
        String token = UserSessionStore.getInstance().loadUser(this.activity.context).token;

        return new UserApi(this.activity.context).getServicePhone(token);
    }

    @Override
    protected void onPostExecute(Result<Object> result) {
        this.handleServiceInfoResult(result);
    }

    protected void handleServiceInfoResult(Result<Object> result) {
        super.onPostExecute(result);

        if (result != null) {
            if (result.getCode() == 0) {
                // The payload is typed Object, so it reaches the activity only as the text its
                // toString returns.
                this.activity.showServiceInfo(result.getResult().toString());
            } else if (result.getCode() == 1005) {
                this.activity.startActivity(LoginActivity.newIntent(this.activity.context));
                this.activity.finish();
            } else {
                Toast.makeText(this.activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            this.activity.finish();
            Toast.makeText(this.activity.context, "获取信息出错，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

}
