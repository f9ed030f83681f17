/*
 * Fetches the signed-in user's car list off the UI thread and applies it to CarInfoActivity.
 * doInBackground delegates to loadCars, which reads the session token and calls UserApi.
 * onPostExecute delegates to onCarsLoaded, which runs the base post-execute and then branches on
 * the result code: 0 binds the cars, 1005 sends the user to login, and any other code toasts the
 * server message. A null result toasts a network error.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.info.CarsInfo;

class CarInfoLoadTask extends DialogAsyncTask {

    final CarInfoActivity activity;

    public CarInfoLoadTask(CarInfoActivity activity, Activity context, boolean showNetworkDialog) {
        super(context, new CarInfoCancelListener(activity), true, true, showNetworkDialog);
        this.activity = activity;
    }

    /**
     * Any exception from reading the session or from the API call is printed and yields null,
     * which onCarsLoaded then reports as a network error.
     */
    protected Result<CarsInfo> loadCars(Integer... params) {
        Result<CarsInfo> result = null;
        try {
            String token = UserSessionStore.getInstance().loadUser(activity).token;
            UserApi api = new UserApi(activity);
            result = api.getCarsList(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void onCarsLoaded(Result<CarsInfo> result) {
        // The base DialogAsyncTask post-execute runs first, before the activity is updated or
        // finished.
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                // Any non-null result with code 0 is bound, even an empty or missing list.
                if (result.getResult() != null) {
                    activity.bindCars(result.getResult());
                    Log.d("mjh", "updata");
                }
            } else if (result.getCode() == 1005) {
                // Code 1005 opens the login screen and closes this one.
                activity.startActivity(LoginActivity.newIntent(activity));
                activity.finish();
            } else {
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadCars((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onCarsLoaded((Result<CarsInfo>) result);
    }
}
