package com.elmeza.findparking.main;

import android.view.View;

/**
 * Shows the "clear password" button while the view has focus
 * and hides it otherwise.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {

    final LoginActivity loginActivity;

    PasswordFocusListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // The clear-password button is shown only while the password field has focus.
        if (!hasFocus) {
            loginActivity.clearPasswordButton.setVisibility(View.GONE);
        } else {
            loginActivity.clearPasswordButton.setVisibility(View.VISIBLE);
        }
    }
}
