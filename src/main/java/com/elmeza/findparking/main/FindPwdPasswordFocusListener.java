package com.elmeza.findparking.main;

import android.view.View;

/**
 * Despite its name, this listener toggles clearCodeButton.
 */
class FindPwdPasswordFocusListener implements View.OnFocusChangeListener {
	final FindPwdOneActivity activity;

	FindPwdPasswordFocusListener(FindPwdOneActivity findPwdOneActivity) {
		this.activity = findPwdOneActivity;
	};

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearCodeButton.setVisibility(View.GONE);
		} else {
			activity.clearCodeButton.setVisibility(View.VISIBLE);
		}

	}

}
