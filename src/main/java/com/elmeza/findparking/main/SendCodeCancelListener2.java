package com.elmeza.findparking.main;

import android.content.DialogInterface;

/**
 * The cancel event is ignored, so the request carries on after the dialog is dismissed.
 */
class SendCodeCancelListener2 implements DialogInterface.OnCancelListener {
    private final FindPwdOneActivity activity;

    SendCodeCancelListener2(final FindPwdOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // ignore
    }
}
