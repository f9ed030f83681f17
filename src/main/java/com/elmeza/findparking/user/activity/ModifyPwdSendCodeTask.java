/*
 * Requests a verification code for the phone number in the activity's user field and starts the
 * resend countdown on success. On the background thread, requestVerifyCode calls getCaptcha, and
 * any exception becomes a null result. handleVerifyCodeResult runs the superclass step and then
 * branches. Code 0 records the current time in whole seconds and starts a
 * ModifyPwdCountdownThread, any other code shows the server message, and a null result shows a
 * fixed failure toast.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.user.api.UserApi;

class ModifyPwdSendCodeTask extends DialogAsyncTask<String, Integer, Result<Object>> {
    final ModifyPwdActivity activity;

    public ModifyPwdSendCodeTask(ModifyPwdActivity activity, Activity context, boolean showDialog) {
        super(context, new ModifyPwdSendCodeCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    @Override
    protected Result<Object> doInBackground(String... params) {
        return this.requestVerifyCode(params);
    }

    protected Result<Object> requestVerifyCode(String... params) {
        Result<Object> result = null;

        try {
            result = new UserApi(this.activity.context).getCaptcha(this.activity.user.user_phone);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Result<Object> result) {
        this.handleVerifyCodeResult(result);
    }

    protected void handleVerifyCodeResult(Result<Object> result) {
        super.onPostExecute(result);

        if (result != null) {
            if (result.getCode() == 0) {
                // This must be set before the thread starts, because both the thread's loop and
                // the handler measure the 60 seconds from it; a value more than 60 seconds old
                // would end the loop at once.
                FindParkingApplication.startTime = System.currentTimeMillis() / 1000;
                new ModifyPwdCountdownThread(this.activity).start();
            } else {
                Toast.makeText(this.activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity.context, "发送验证码失败", Toast.LENGTH_SHORT).show();
        }
    }

}
