package com.elmeza.findparking.home.activity;

import android.widget.CompoundButton;

/**
 * Records pay type 2 and unchecks options one, two and four.
 */
class PayPunishType2Listener implements CompoundButton.OnCheckedChangeListener {
    final PayPunishActivity activity;

    PayPunishType2Listener(PayPunishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.selectedPayType = 2;
            activity.payCheckTwo.setChecked(false);
            activity.payCheckOne.setChecked(false);
            activity.payCheckFour.setChecked(false);
        }
    }
}
