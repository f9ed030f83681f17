/*
 * Toggles the login logo and container together. LoginKeyboardListener sends message 1 when the
 * layout gets shorter and 2 otherwise, and any other value leaves both views unchanged.
 */
package com.elmeza.findparking.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler that hides (message 1) or shows (message 2)
 * the logo and container views.
 */
class LoginViewHandler extends Handler {

    final LoginActivity loginActivity;

    LoginViewHandler(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                loginActivity.logoImage.setVisibility(View.GONE);
                loginActivity.container.setVisibility(View.GONE);
                break;
            case 2:
                loginActivity.logoImage.setVisibility(View.VISIBLE);
                loginActivity.container.setVisibility(View.VISIBLE);
                break;
        }
        // The base Handler.handleMessage runs after every message, including the two handled
        // cases.
        super.handleMessage(msg);
    }
}
