package com.elmeza.findparking.main;

import android.os.Message;

import com.elmeza.findparking.base.ui.OnResizeListener;

/**
 * Posts message 1 to the login screen's view handler when the layout got shorter (the soft
 * keyboard opened), and message 2 otherwise.
 */
class LoginKeyboardListener implements OnResizeListener {

    final LoginActivity loginActivity;

    LoginKeyboardListener(final LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onResize(final int w, final int h, final int oldw, final int oldh) {
        // Only the heights are compared; the widths are ignored. For example, 3 against 5 gives
        // message 1, and equal heights give 2.
        final int type = h < oldh ? 1 : 2;
        final Message message = new Message();
        message.what = type;
        loginActivity.viewHandler.sendMessage(message);
    }
}
