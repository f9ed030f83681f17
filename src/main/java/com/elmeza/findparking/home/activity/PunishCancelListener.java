package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

/**
 * Cancelling the dialog does nothing extra.
 */
class PunishCancelListener implements DialogInterface.OnCancelListener {
	private final PunishOrderActivity activity;

    PunishCancelListener(PunishOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
