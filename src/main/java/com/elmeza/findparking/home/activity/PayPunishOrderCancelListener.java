package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

/**
 * Passed to the penalty order task's dialog. Cancelling the dialog does nothing extra.
 */
class PayPunishOrderCancelListener implements DialogInterface.OnCancelListener {
    private final PayPunishActivity activity;

    PayPunishOrderCancelListener(PayPunishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
