/*
 * Keeps the wallet box exclusive on the penalty payment screen: checking it records pay type 0 and
 * unchecks the Alipay, WeChat and bank boxes.
 */
package com.elmeza.findparking.home.activity;

import android.widget.CompoundButton;

class PayPunishWalletListener implements CompoundButton.OnCheckedChangeListener {
    final PayPunishActivity activity;

    PayPunishWalletListener(PayPunishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.selectedPayType = 0;
            // Unchecking the other boxes fires their listeners with false, and they return at
            // once.
            activity.alipayCheck.setChecked(false);
            activity.weixinCheck.setChecked(false);
            activity.bankCheck.setChecked(false);
        }
    }
}
