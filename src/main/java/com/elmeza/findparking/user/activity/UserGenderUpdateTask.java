/*
 * Saves the gender chosen in UserManagerCenterActivity to the server and, on success, to local
 * preferences and both on-screen labels. On the background thread, submitGender reads the session
 * token and calls saveUserSetting, and any exception becomes a null result. handleGenderResult
 * runs the superclass step and then branches. Code 0 stores the gender through the activity's
 * preferences, converts it with UserCenterUtils.getGenderText, writes that label to genderText and
 * headerGenderText, and shows the server message. Code 1005 opens login and finishes the screen,
 * other codes show the server message, and a null result shows a network error toast.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.util.UserCenterUtils;

class UserGenderUpdateTask extends DialogAsyncTask<Integer, Integer, Result<Object>> {
    final UserManagerCenterActivity activity;

    public UserGenderUpdateTask(UserManagerCenterActivity activity, Activity context, boolean showDialog) {
        super(context, new UserGenderTaskCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    @Override
    protected Result<Object> doInBackground(Integer... params) {
        return this.submitGender(params);
    }

    protected Result<Object> submitGender(Integer... params) {
        Result<Object> result = null;

        try {
            // The gender is read from the activity when the request is sent, so it is the value
            // UserGenderChoiceListener last stored.
            String token = UserSessionStore.getInstance().loadUser(this.activity).token;
            // Gender is sent as the third argument of saveUserSetting, and the second argument is
            // empty.
            result = new UserApi(this.activity).saveUserSetting(token, "", this.activity.gender);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Result<Object> result) {
        this.handleGenderResult(result);
    }

    protected void handleGenderResult(Result<Object> result) {
        super.onPostExecute(result);

        if (result != null) {
            if (result.getCode() == 0) {
                // Preferences and labels change only after the server accepts the value, so a
                // failed request leaves the old gender shown.
                this.activity.preferences.saveUserGender(this.activity.gender);

                String genderLabel = UserCenterUtils.getGenderText(this.activity, this.activity.gender);

                this.activity.genderText.setText(genderLabel);
                this.activity.headerGenderText.setText(genderLabel);
                Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            } else if (result.getCode() == 1005) {
                this.activity.startActivity(LoginActivity.newIntent(this.activity));
                this.activity.finish();
            } else {
                Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
        }
    }

}
