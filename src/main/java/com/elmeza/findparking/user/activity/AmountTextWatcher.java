package com.elmeza.findparking.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Copies typed text into activity.price and shows a formatted preview.
 */
class AmountTextWatcher implements TextWatcher {

	final WalletActivity activity;

    AmountTextWatcher(WalletActivity activity) {
        this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text hides the labels but keeps the previous amount.
		if (s.toString().isEmpty()) {
			activity.amountText.setVisibility(View.INVISIBLE);
			activity.amountUnitText.setVisibility(View.INVISIBLE);
		} else {
			activity.price = s.toString();
			// A value of zero is stored but the labels are hidden. For example, "25" shows
			// "¥25.00".
			if (!Integer.valueOf(activity.price).equals(0)) {
				activity.amountText.setText("¥" + Integer.valueOf(activity.price) + ".00");
				activity.amountText.setVisibility(View.VISIBLE);
				activity.amountUnitText.setVisibility(View.VISIBLE);
			} else {
				activity.amountText.setVisibility(View.INVISIBLE);
				activity.amountUnitText.setVisibility(View.INVISIBLE);
			}
		}
	}
	
}
