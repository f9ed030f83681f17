/*
 * Toggles FindPwdOneActivity's clearPhoneButton with focus on the view it is attached to. The
 * button is VISIBLE while that view is focused and GONE once focus leaves.
 */
package com.elmeza.findparking.main;

import android.view.View;

class FindPwdPhoneFocusListener implements View.OnFocusChangeListener {
	final FindPwdOneActivity activity;

	FindPwdPhoneFocusListener(FindPwdOneActivity findPwdOneActivity) {
		this.activity = findPwdOneActivity;
	};

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearPhoneButton.setVisibility(View.GONE);
		} else {
			activity.clearPhoneButton.setVisibility(View.VISIBLE);
		}

	}

}
