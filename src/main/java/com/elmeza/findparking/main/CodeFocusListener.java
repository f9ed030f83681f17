package com.elmeza.findparking.main;

import android.view.View;

/**
 * Shows the "clear code" button while the view has focus
 * and hides it otherwise.
 */
class CodeFocusListener implements View.OnFocusChangeListener {

    final LoginActivity loginActivity;

    CodeFocusListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // The clear-code button is shown only while the code field has focus.
        if (!hasFocus) {
            loginActivity.clearCodeButton.setVisibility(View.GONE);
        } else {
            loginActivity.clearCodeButton.setVisibility(View.VISIBLE);
        }
    }
}
