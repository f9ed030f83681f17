/*
 * Toggles FindPwdOneActivity's clearCodeButton with focus on the view it is attached to. The
 * button is VISIBLE while that view is focused and GONE, taking no layout space, once focus
 * leaves.
 */
package com.elmeza.findparking.main;

import android.view.View;

class FindPwdCodeFocusListener implements View.OnFocusChangeListener {
	final FindPwdOneActivity activity;

	FindPwdCodeFocusListener(FindPwdOneActivity findPwdOneActivity) {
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
