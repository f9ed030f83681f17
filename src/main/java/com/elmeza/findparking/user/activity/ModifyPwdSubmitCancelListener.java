/*
 * Cancel listener that ModifyPwdSubmitTask gives to the DialogAsyncTask superclass for its dialog;
 * onCancel takes no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class ModifyPwdSubmitCancelListener implements DialogInterface.OnCancelListener {
    private final ModifyPwdActivity activity;

    ModifyPwdSubmitCancelListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
