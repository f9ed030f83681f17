/*
 * Sends a password change built from the strings passed to execute and reacts to the outcome. On
 * the background thread, submitPasswordChange forwards params[0], params[1] and params[2] to
 * changePassword. execute therefore needs at least three strings, because fewer would throw
 * ArrayIndexOutOfBoundsException, which the catch turns into a null result. handlePasswordResult
 * runs the superclass step and then branches. Code 0 shows the server message and calls
 * AppActivityStack's finishActivities, 1005 opens login and finishes this screen, other codes show
 * the server message, and a null result shows a fixed failure toast.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.ui.AppActivityStack;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;

/**
 * Sends the password change with three string parameters, in the order changePassword takes them.
 */
class ModifyPwdSubmitTask extends DialogAsyncTask<String, Integer, Result<Object>> {
    final ModifyPwdActivity activity;

    public ModifyPwdSubmitTask(ModifyPwdActivity activity, Activity context, boolean showDialog) {
        super(context, new ModifyPwdSubmitCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    @Override
    protected Result<Object> doInBackground(String... params) {
        return this.submitPasswordChange(params);
    }

    protected Result<Object> submitPasswordChange(String... params) {
        Result<Object> result = null;

        try {
            result = new UserApi(this.activity.context).changePassword(params[0], params[1], params[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Result<Object> result) {
        this.handlePasswordResult(result);
    }

    protected void handlePasswordResult(Result<Object> result) {
        super.onPostExecute(result);

        if (result != null) {
            if (result.getCode() == 0) {
                Toast.makeText(this.activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
                AppActivityStack.getInstance().finishActivities();
            } else if (result.getCode() == 1005) {
                this.activity.startActivity(LoginActivity.newIntent(this.activity.context));
                this.activity.finish();
            } else {
                Toast.makeText(this.activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity.context, "修改密码失败", Toast.LENGTH_SHORT).show();
        }
    }

}
