/*
 * Handles the cancelling of the penalty check task's dialog by doing nothing, so the home screen
 * stays as it is.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class PunishCheckCancelListener implements DialogInterface.OnCancelListener {
    private final HomeActivity activity;

    PunishCheckCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
