/*
 * Cancel listener that ModifyPwdSendCodeTask gives to the DialogAsyncTask superclass for its
 * dialog; onCancel takes no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class ModifyPwdSendCodeCancelListener implements DialogInterface.OnCancelListener {
    private final ModifyPwdActivity activity;

    ModifyPwdSendCodeCancelListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

}
