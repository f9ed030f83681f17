/*
 * Runs UserApi.getCaptcha off the UI thread with the login screen's phone field, then handles the
 * outcome on the UI thread through handleVerifyCodeSent. On code 0 it sets the shared
 * FindParkingApplication.startTime to the current epoch seconds and starts a LoginCountdownThread.
 * Other codes show the server message, and a null result shows a fixed toast.
 */
package com.elmeza.findparking.main;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.user.api.UserApi;

/**
 * Sends a verification code to the phone number entered on the login screen.
 */
class LoginSendCodeTask extends DialogAsyncTask {

    final LoginActivity loginActivity;

    public LoginSendCodeTask(final LoginActivity loginActivity,
                             final Activity context,
                             final boolean showProgress) {
        super(context, new LoginSendCodeCancelListener(loginActivity), true, true, showProgress);
        this.loginActivity = loginActivity;
    }

    protected Result<Object> requestVerifyCode(final String... params) {
        Result<Object> result = null;
        try {
            // The params are ignored; the number is read from the input when the background step
            // runs.
            result = new UserApi(loginActivity.context).getCaptcha(loginActivity.phoneInput.getText().toString());
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleVerifyCodeSent(final Result<Object> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                loginActivity.codeButton.setTextColor(loginActivity.getResources().getColor(
                        R.color.publicIndigoBlue));
                // This must happen before the thread starts, because LoginCountdownHandler and
                // LoginTextWatcher both measure the 60-second window from this value.
                FindParkingApplication.startTime = System.currentTimeMillis() / 1000;
                // Start countdown timer thread
                loginActivity.timerThread = new LoginCountdownThread(loginActivity);
                // The thread is kept in loginActivity.timerThread, which replaces any earlier
                // reference, before it is started.
                loginActivity.timerThread.start();
            } else {
                Toast.makeText(loginActivity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Null means the background request threw, so there is no server message to show.
            Toast.makeText(loginActivity.context, "发送验证码失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return requestVerifyCode((String[]) params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        handleVerifyCodeSent((Result<Object>) result);
    }
}
