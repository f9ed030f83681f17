/*
 * Fetches the customer service phone number for PunishOrderActivity off the main thread and acts
 * on the reply once the task ends. doInBackground hands off to fetchServicePhone, which reads the
 * saved session token and calls the user API. onPostExecute hands off to onServicePhoneResult,
 * which branches on the result code.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

public class PunishPhoneTask extends DialogAsyncTask {
	final PunishOrderActivity activity;

    public PunishPhoneTask(PunishOrderActivity activity, Activity context, boolean showDialog) {
        super(context, new PunishPhoneCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    /**
     * The request is getServicePhone with the session token. The Integer arguments are not used.
     */
    protected Result<Object> fetchServicePhone(Integer... args) {
        String token = UserSessionStore.getInstance().loadUser(activity.context).token;
        return new UserApi(activity.context).getServicePhone(token);
    }

    protected void onServicePhoneResult(Result<Object> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
            	// On code 0 the payload is turned into a string with toString() before parsePhone
            	// gets it, so a null payload with code 0 would throw here.
            	activity.parsePhone(result.getResult().toString());
            } else if (result.getCode() == 1005) {
                // Code 1005 sends the user to the login screen, and finish() closes this screen so
                // Back does not return to it.
                activity.startActivity(LoginActivity.newIntent(activity.context));
                activity.finish();
            } else {
                Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else{
        	// A null result closes the screen first and then shows a toast asking the user to try
        	// again.
        	activity.finish();
        	Toast.makeText(activity.context, "获取信息出错，请重试！", Toast.LENGTH_SHORT).show();
		}
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return fetchServicePhone((Integer[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        onServicePhoneResult((Result<Object>) result);
    }
}
