/*
 * Dialog-cancel callback for FindPwdSendCodeTask's progress dialog; onCancel returns without
 * acting, so cancelling adds no step here.
 */
package com.elmeza.findparking.main;

import android.content.DialogInterface;

class FindPwdSendCodeCancelListener implements DialogInterface.OnCancelListener {
    private final FindPwdOneActivity activity;

    FindPwdSendCodeCancelListener(final FindPwdOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // ignore
    }
}
