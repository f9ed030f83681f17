/*
 * Cancel listener for PayPunishBalanceTask's dialog; it keeps a reference to the penalty payment
 * activity, and cancelling runs no extra code.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class PayPunishBalanceCancelListener implements DialogInterface.OnCancelListener {
    private final PayPunishActivity activity;

    PayPunishBalanceCancelListener(PayPunishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
