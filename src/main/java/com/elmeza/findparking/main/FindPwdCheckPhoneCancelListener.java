/*
 * Dialog-cancel callback passed to FindPwdCheckPhoneTask's base class; onCancel returns without
 * acting, so cancelling adds no step of its own.
 */
package com.elmeza.findparking.main;

import android.content.DialogInterface;

class FindPwdCheckPhoneCancelListener implements DialogInterface.OnCancelListener {
    private final FindPwdOneActivity activity;

    FindPwdCheckPhoneCancelListener(final FindPwdOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // ignore
    }
}
