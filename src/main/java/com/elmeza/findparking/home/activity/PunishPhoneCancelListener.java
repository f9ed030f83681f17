/*
 * Does nothing when the dialog of PunishOrderActivity's phone task is cancelled, so this listener
 * itself changes nothing on the penalty page.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class PunishPhoneCancelListener implements DialogInterface.OnCancelListener {
	private final PunishOrderActivity activity;

    PunishPhoneCancelListener(PunishOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
