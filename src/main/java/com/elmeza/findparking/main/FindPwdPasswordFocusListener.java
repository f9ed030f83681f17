package com.elmeza.findparking.main;

import android.view.View;

/**
 * Shows the password clear button only while the password field has focus.
 */
class FindPwdPasswordFocusListener implements View.OnFocusChangeListener {
	final FindPwdOneActivity activity;

	FindPwdPasswordFocusListener(FindPwdOneActivity activity) {
		this.activity = activity;
	};

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearPasswordButton.setVisibility(View.GONE);
		} else {
			activity.clearPasswordButton.setVisibility(View.VISIBLE);
		}

	}

}
