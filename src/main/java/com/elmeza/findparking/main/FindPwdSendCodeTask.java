/*
 * Requests a verification code for the phone number on the password-recovery screen and, on
 * success, starts the resend countdown. doInBackground calls UserApi.getCaptcha with the
 * activity's phone field, ignoring its params. onPostExecute forwards the result to
 * handleVerifyCodeResult on the UI thread. On code 0 that method recolors the code button and
 * stamps the shared start time, then launches a FindPwdCountdownThread that ticks into the
 * activity's handler.
 */
package com.elmeza.findparking.main;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.user.api.UserApi;

class FindPwdSendCodeTask extends DialogAsyncTask {

    final FindPwdOneActivity activity;

    public FindPwdSendCodeTask(final FindPwdOneActivity activity,
                         final Activity context,
                         final boolean showProgress) {
        super(context, new FindPwdSendCodeCancelListener(activity), true, true, showProgress);
        this.activity = activity;
    }

    protected Result<Object> sendVerifyCode(final String... params) {
        Result<Object> result = null;
        try {
            result = new UserApi(activity.context).getCaptcha(activity.phoneInput.getText().toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleVerifyCodeResult(final Result<Object> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                activity.codeButton.setTextColor(activity.getResources().getColor(
                        R.color.publicIndigoBlue));
                // startTime must be written before the thread starts, because the thread's loop
                // and FindPwdTextWatcher both measure the 60-second window from it; with an old
                // value the loop would exit at once.
                FindParkingApplication.startTime = System.currentTimeMillis() / 1000;
                // Start countdown timer thread
                final FindPwdCountdownThread thread = new FindPwdCountdownThread(activity);
                thread.start();
            } else {
                // Non-zero codes show the server's own message, and no countdown starts.
                Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, "发送验证码失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return sendVerifyCode((String[]) params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        handleVerifyCodeResult((Result<Object>) result);
    }
}
