package com.elmeza.findparking.main;

import android.view.View;

/**
 * Shows the "clear phone" button while the view has focus
 * and hides it otherwise.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {

    final LoginActivity loginActivity;

    PhoneFocusListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // The clear-phone button is shown only while the phone field has focus.
        if (!hasFocus) {
            loginActivity.clearPhoneButton.setVisibility(View.GONE);
        } else {
            loginActivity.clearPhoneButton.setVisibility(View.VISIBLE);
        }
    }
}
