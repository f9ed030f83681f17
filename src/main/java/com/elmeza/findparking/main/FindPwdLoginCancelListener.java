/*
 * Dialog-cancel callback for FindPwdLoginTask's progress dialog; onCancel does nothing, so
 * cancelling triggers no further action here.
 */
package com.elmeza.findparking.main;

import android.content.DialogInterface;

class FindPwdLoginCancelListener implements DialogInterface.OnCancelListener {
    private final FindPwdOneActivity activity;

    FindPwdLoginCancelListener(final FindPwdOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // ignore
    }
}
