/*
 * Keeps the Alipay box exclusive on the penalty payment screen: checking it records pay type 1 and
 * unchecks the wallet, WeChat and bank boxes.
 */
package com.elmeza.findparking.home.activity;

import android.widget.CompoundButton;

class PayPunishAlipayListener implements CompoundButton.OnCheckedChangeListener {
    final PayPunishActivity activity;

    PayPunishAlipayListener(PayPunishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check acts, so unchecking this box keeps the last selectedPayType.
        if (isChecked) {
            activity.selectedPayType = 1;
            activity.walletCheck.setChecked(false);
            activity.weixinCheck.setChecked(false);
            activity.bankCheck.setChecked(false);
        }
    }
}
