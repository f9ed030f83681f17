/*
 * Clears the preset amount selection when the custom amount field gains focus. It resets price to
 * "0", gives all four options the same background and text color, and empties the edit text.
 * Losing focus does nothing.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;

class AmountFocusListener implements View.OnFocusChangeListener {

	final WalletActivity activity;

    AmountFocusListener(WalletActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// Resetting price here means no preset amount stays chosen while a custom value is
			// typed.
			activity.price = "0";
			activity.amountOption1.setBackgroundResource(2130837598);
			activity.amountOption2.setBackgroundResource(2130837598);
			activity.amountOption3.setBackgroundResource(2130837598);
			activity.amountOption4.setBackgroundResource(2130837598);
			activity.amountOption1.setTextColor(activity.getResources().getColor(2131230783));
			activity.amountOption2.setTextColor(activity.getResources().getColor(2131230783));
			activity.amountOption3.setTextColor(activity.getResources().getColor(2131230783));
			activity.amountOption4.setTextColor(activity.getResources().getColor(2131230783));
			activity.amountEdit.setText("");
		}
	}

}
