/*
 * When a time is picked on RentDetailActivity, this listener writes it to timeText, sets loadState
 * back to 0 and starts a new OrderPriceTask so the order price is requested again.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.widgets.OnValuePickedListener;

class TimeSelectListener implements OnValuePickedListener {

	final RentDetailActivity activity;

	TimeSelectListener(RentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValuePicked(String value) {
		activity.timeText.setText(value);
		activity.loadState = 0;
		new OrderPriceTask(activity, activity, true).execute(new Integer[0]);
	}
}
