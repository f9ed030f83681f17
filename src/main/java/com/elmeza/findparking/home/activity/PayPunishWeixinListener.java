/*
 * Keeps the WeChat box exclusive on the penalty payment screen: checking it records pay type 2 and
 * unchecks the Alipay, wallet and bank boxes.
 */
package com.elmeza.findparking.home.activity;

import android.widget.CompoundButton;

class PayPunishWeixinListener implements CompoundButton.OnCheckedChangeListener {
    final PayPunishActivity activity;

    PayPunishWeixinListener(PayPunishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A false callback does nothing, which ends the chain of unchecks.
        if (isChecked) {
            activity.selectedPayType = 2;
            activity.alipayCheck.setChecked(false);
            activity.walletCheck.setChecked(false);
            activity.bankCheck.setChecked(false);
        }
    }
}
