/*
 * Background task that reports a logout to the server. The constructor captures the stored user;
 * doInBackground uploads that user's token with the push registration id and the current
 * coordinates; handleResult turns the reply into navigation or a toast. It runs through
 * DialogAsyncTask, which receives the cancel listener and the flag for showing a progress dialog.
 */
package com.elmeza.findparking.base.ui;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.bean.Location;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.UserBean;
import com.umeng.message.UmengRegistrar;

public class LogoutTask extends DialogAsyncTask {
    
    final BaseActivity activity;
    final UserBean user;
    
    public LogoutTask(BaseActivity activity, Activity contextSrc, boolean showProgressDialog) {
        super(contextSrc, new LoadingCancelListener(activity), true, true, showProgressDialog);
        this.activity = activity;
        // read now: logout() clears the session right after starting this task
        this.user = UserSessionStore.getInstance().loadUser(activity);
    }
    
    @Override
    protected Object doInBackground(Object... params) {
        // The cast needs the argument array itself to be a String array, as with execute(new
        // String[0]); a plain Object varargs call would throw ClassCastException.
        return requestLogout((String[]) params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        handleResult((Result<Object>) result);
    }
    
    protected Result<Object> requestLogout(String... args) {
        Result<Object> result = null;
        try {
            
            String pushToken = UmengRegistrar.getRegistrationId(activity);

            Location location = FindParkingApplication.getInstance().getLocation();
            String longitude = null, latitude = null;
            
            // Without a known location, both coordinates are sent as null.
            if(location != null) {
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
            }
            
            UserApi mUserApi = new UserApi(this.activity);
            result = mUserApi.uploadDeviceToken(user.token, pushToken, longitude, latitude);
        } catch (Exception e) {
            // Any failure, including a missing stored user, ends here and returns null, which
            // handleResult reports as a network error.
            e.printStackTrace();
        }
        return result;
    }
    
    protected void handleResult(Result<Object> result) {
        super.onPostExecute(result);
        if(result != null) {
            // Code 0 is success and shows nothing. ERROR_TOKEN sends the user to login and closes
            // the activity. Any other code shows the server's message.
            if(result.getCode() != 0) {
                if(result.getCode() == Result.ERROR_TOKEN) {
                    // 需要跳转到登录界面
                    activity.startActivity(LoginActivity.newIntent(activity));
                    activity.finish();
                } else {
                    // 弹出提示信息
                    Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            
        } else {
            Toast.makeText(activity, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
