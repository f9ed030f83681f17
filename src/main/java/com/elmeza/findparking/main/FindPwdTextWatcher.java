/*
 * Only afterTextChanged acts; it picks the code button color from the phone text length and the
 * shared FindParkingApplication.startTime.
 */
package com.elmeza.findparking.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.FindParkingApplication;

/**
 * Watches the phone number input and recolors the verification-code
 * button once the countdown is over.
 */
class FindPwdTextWatcher implements TextWatcher {

    FindPwdTextWatcher(final FindPwdOneActivity activity) {
        this.activity = activity;
    }

    final FindPwdOneActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // empty
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While fewer than 60 seconds have passed since startTime, neither branch runs and the
        // button keeps its color. Once the window has passed, 11 or more characters give
        // publicBlue and 10 or fewer give publicDarkGrey.
        if (s.length() > 10 && (FindParkingApplication.startTime - (System.currentTimeMillis() / 1000)) <= -60) {
            activity.codeButton.setTextColor(activity.getResources().getColor(
                    R.color.publicBlue));
        } else if ((FindParkingApplication.startTime - (System.currentTimeMillis() / 1000)) <= -60) {
            activity.codeButton.setTextColor(activity.getResources().getColor(
                    R.color.publicDarkGrey));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // empty
    }
}
