package com.elmeza.findparking.main;

import android.os.Message;

import com.elmeza.findparking.base.ui.OnDateRangeListener;

/**
 * Posts message 1 to the login screen's view handler when the second
 * value is smaller than the fourth, and message 2 otherwise.
 */
class LoginKeyboardListener implements OnDateRangeListener {

    final LoginActivity loginActivity;

    LoginKeyboardListener(final LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onDateRangeSelected(final int startYear, final int startMonth, final int endYear, final int endMonth) {
        // Only the second and fourth values are compared; the year values are ignored. For
        // example, 3 against 5 gives message 1, and equal values give 2.
        final int type = startMonth < endMonth ? 1 : 2;
        final Message message = new Message();
        message.what = type;
        loginActivity.callback.sendMessage(message);
    }
}
