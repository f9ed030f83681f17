/*
 * TextWatcher on the login phone field in which only afterTextChanged acts, recoloring the code
 * button and registerText together so the two always match.
 */
package com.elmeza.findparking.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.FindParkingApplication;

/**
 * Watches the phone number input and recolors the verification-code
 * button and register text once the countdown is over.
 */
class LoginTextWatcher implements TextWatcher {

    final LoginActivity loginActivity;

    LoginTextWatcher(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // empty
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing is recolored while fewer than 60 seconds have passed since
        // FindParkingApplication.startTime. After that, an 11-character entry turns both views
        // publicBlue.
        if (s.length() > 10 && (FindParkingApplication.startTime - (System.currentTimeMillis() / 1000)) <= -60) {
            loginActivity.codeButton.setTextColor(loginActivity.getResources().getColor(
                    R.color.publicBlue));
            loginActivity.registerText.setTextColor(loginActivity.getResources().getColor(
                    R.color.publicBlue));
        } else if ((FindParkingApplication.startTime - (System.currentTimeMillis() / 1000)) <= -60) {
            // This branch is reached only for 10 characters or fewer once the window has passed;
            // for example, deleting one digit from 11 turns both views publicDarkGrey.
            loginActivity.codeButton.setTextColor(loginActivity.getResources().getColor(
                    R.color.publicDarkGrey));
            loginActivity.registerText.setTextColor(loginActivity.getResources().getColor(
                    R.color.publicDarkGrey));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // empty
    }
}
