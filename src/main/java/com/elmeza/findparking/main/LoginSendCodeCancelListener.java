/*
 * Dialog-cancel callback for LoginSendCodeTask's progress dialog; onCancel does nothing, so
 * cancelling adds no step of its own.
 */
package com.elmeza.findparking.main;

import android.content.DialogInterface;

class LoginSendCodeCancelListener implements DialogInterface.OnCancelListener {
    private final LoginActivity loginActivity;

    LoginSendCodeCancelListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // ignore
    }
}
