/*
 * Asks the server whether the phone number typed on the password-recovery screen is registered
 * and, if it is, chains into the send-code task. doInBackground calls UserApi.checkPhone with the
 * activity's phone field. onPostExecute then hands the result to handleCheckPhoneResult on the UI
 * thread, which runs the DialogAsyncTask base step before branching. Any exception during the
 * request is printed and becomes a null result.
 */
package com.elmeza.findparking.main;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.bean.UserBean;

class FindPwdCheckPhoneTask extends DialogAsyncTask {

    final FindPwdOneActivity activity;

    public FindPwdCheckPhoneTask(final FindPwdOneActivity activity,
                           final Activity context,
                           final boolean showProgress) {
        super(context, new FindPwdCheckPhoneCancelListener(activity), true, true, showProgress);
        this.activity = activity;
    }

    protected Result<UserBean> checkPhoneRegistered(final String... params) {
        Result<UserBean> result = null;
        try {
            // The params are ignored; the number comes straight from the activity's phone input at
            // the moment the background step runs.
            result = new UserApi(activity.context).checkPhone(activity.phoneInput.getText().toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleCheckPhoneResult(final Result<UserBean> result) {
        super.onPostExecute(result);
        if (result != null) {
            // Code 0 from checkPhone is treated as "number not registered", so no code is sent in
            // that case.
            if (result.getCode() == 0) {
                Toast.makeText(activity.context, "手机号未注册", Toast.LENGTH_SHORT).show();
            } else {
                // A registered number starts FindPwdSendCodeTask with progress shown, which
                // requests the code and starts the countdown.
                new FindPwdSendCodeTask(activity, activity, true).execute(new String[0]);
            }
        } else {
            // Null means the request threw, so a fixed failure toast is shown instead of the
            // server's message.
            Toast.makeText(activity.context, "发送验证码失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return checkPhoneRegistered((String[]) params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        handleCheckPhoneResult((Result<UserBean>) result);
    }
}
