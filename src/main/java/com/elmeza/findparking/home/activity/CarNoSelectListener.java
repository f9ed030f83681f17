/*
 * When a plate is picked, writes it into RentDetailActivity's carText, resets loadState to 0, then
 * starts a new OrderPriceTask with its dialog shown.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.widgets.OnValuePickedListener;

class CarNoSelectListener implements OnValuePickedListener {

	final RentDetailActivity activity;

	CarNoSelectListener(RentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValuePicked(String value) {
		activity.carText.setText(value);
		activity.loadState = 0;
		new OrderPriceTask(activity, activity, true).execute(new Integer[0]);
	}
}
