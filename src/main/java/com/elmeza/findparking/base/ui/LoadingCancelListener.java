/*
 * Cancel listener for the logout task's progress dialog; it keeps the activity it was given and
 * does nothing when the dialog is cancelled.
 */
package com.elmeza.findparking.base.ui;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
    private final BaseActivity activity;

    LoadingCancelListener(BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
