/*
 * Toggles RegisterActivity's clearCodeButton with focus on the view it is attached to, making it
 * visible only while that view is focused.
 */
package com.elmeza.findparking.main;

import android.view.View;

class RegisterCodeFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	RegisterCodeFocusListener(RegisterActivity registerActivity) {
		this.activity = registerActivity;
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
