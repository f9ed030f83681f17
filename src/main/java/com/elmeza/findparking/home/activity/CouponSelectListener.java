/*
 * When a coupon option is picked, writes it into couponText, resets loadState to 0, then starts a
 * new OrderPriceTask with its dialog shown.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.widgets.OnValuePickedListener;

class CouponSelectListener implements OnValuePickedListener {
	final RentDetailActivity activity;

	CouponSelectListener(RentDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValuePicked(String value) {
		activity.couponText.setText(value);
		activity.loadState = 0;
		new OrderPriceTask(activity, activity, true).execute(new Integer[0]);
	}
}
