/*
 * Cancel listener that MineCertTask passes to the DialogAsyncTask superclass for its dialog;
 * onCancel takes no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class MineCertCancelListener implements DialogInterface.OnCancelListener {
    private final MineCertActivity activity;

    MineCertCancelListener(MineCertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
