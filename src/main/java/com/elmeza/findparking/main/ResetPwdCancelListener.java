/*
 * Dialog-cancel callback for ResetPwdTask's progress dialog; onCancel does nothing, so cancelling
 * adds no step here.
 */
package com.elmeza.findparking.main;

import android.content.DialogInterface;

class ResetPwdCancelListener implements DialogInterface.OnCancelListener {
    private final FindPwdOneActivity activity;

    ResetPwdCancelListener(final FindPwdOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // ignore
    }
}
