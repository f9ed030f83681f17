package com.elmeza.findparking.main;

import android.view.View;

/**
 * Despite its name, this listener toggles clearPasswordButton.
 */
class FindPwdCodeFocusListener implements View.OnFocusChangeListener {
	final FindPwdOneActivity activity;

	FindPwdCodeFocusListener(FindPwdOneActivity activity) {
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
