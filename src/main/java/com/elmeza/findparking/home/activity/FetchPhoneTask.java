/*
 * Runs the service-phone request in the background and handles the answer on the main thread.
 * doInBackground delegates to fetchServicePhone, which reads the saved user's token and calls
 * UserApi. onPostExecute delegates to handleServicePhoneResult. Code 0 passes the result's text
 * on, code 1005 opens LoginActivity and closes the screen, and any other code shows the server's
 * message as a toast.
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
 * Loads the service phone for RentDetailActivity2 and passes the raw result to formatPhoneNum.
 */
public class FetchPhoneTask extends DialogAsyncTask {

    final RentDetailActivity2 activity;

    public FetchPhoneTask(RentDetailActivity2 activity, Activity source, boolean showDialog) {
        super(source, new FetchPhoneCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    protected Result<Object> fetchServicePhone(Integer... params) {
        Result<Object> result = null;
        String token = UserSessionStore.getInstance().loadUser(activity.context).token;
        result = new UserApi(activity.context).getServicePhone(token);
        return result;
    }

    protected void handleServicePhoneResult(Result<Object> result) {
        // The parent's onPostExecute runs first with the same result, before any branch below can
        // finish the activity.
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                activity.formatPhoneNum(result.getResult().toString());
            } else if (result.getCode() == 1005) { // token过期
                activity.startActivity(LoginActivity
                        .newIntent(activity.context));
                activity.finish();
            } else {
                Toast.makeText(activity.context, result.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null result closes the screen and shows an error.
            activity.finish();
            Toast.makeText(activity.context, "获取信息出错，请重试！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Callers must pass an Integer[], as execute(new Integer[0]) does; an array of another
        // runtime type makes this cast throw ClassCastException.
        return fetchServicePhone((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleServicePhoneResult((Result<Object>) result);
    }

}
