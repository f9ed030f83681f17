/*
 * Serves as the cancel listener for RegisterDeviceTask's dialog. Its onCancel is empty, so
 * cancelling runs nothing here.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class RegisterCancelListener implements DialogInterface.OnCancelListener {
    private final HomeActivity activity;

    RegisterCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
