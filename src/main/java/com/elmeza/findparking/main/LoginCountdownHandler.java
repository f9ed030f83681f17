/*
 * Handler on the login screen that reacts only to message 3, the per-second countdown tick; any
 * other message value is ignored.
 */
package com.elmeza.findparking.main;

import android.os.Handler;
import android.os.Message;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.FindParkingApplication;

/**
 * Handler that receives countdown messages and updates the verification-code
 * button text and color.
 */
class LoginCountdownHandler extends Handler {

    final LoginActivity loginActivity;

    LoginCountdownHandler(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 3:
                // The remaining seconds are startTime + 60 minus now; with startTime 1000 at now
                // 1045 the label starts with 15.
                loginActivity.codeButton.setText(FindParkingApplication.startTime + 60 - System.currentTimeMillis() / 1000 + "秒后重发");
                loginActivity.codeButton.setClickable(false);
                // Once 60 seconds have passed, the label set above is overwritten and the button
                // is made clickable again, so the final tick leaves it usable.
                if ((FindParkingApplication.startTime - (System.currentTimeMillis() / 1000)) <= -60) {
                    loginActivity.codeButton.setText("获取验证码");
                    loginActivity.codeButton.setClickable(true);
                    // Exactly 11 characters gives publicBlue and any other length publicDarkGrey;
                    // LoginTextWatcher's test of more than 10 differs from this only for longer
                    // input.
                    if (loginActivity.phoneInput.getText().toString().length() == 11) {
                        loginActivity.codeButton.setTextColor(loginActivity.getResources().getColor(
                                R.color.publicBlue));
                    } else {
                        loginActivity.codeButton.setTextColor(loginActivity.getResources().getColor(
                                R.color.publicDarkGrey));
                    }
                }
                break;
        }
    }
}
