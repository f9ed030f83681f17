package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

/**
 * Passed to the dialogs of the penalty's wallet and WeChat pay tasks. Cancelling does nothing extra.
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
