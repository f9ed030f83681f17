/*
 * Toggles RegisterActivity2's clearPasswordIcon with focus on the password field. The icon is
 * VISIBLE while the field is focused and GONE once focus leaves.
 */
package com.elmeza.findparking.main;

import android.view.View;

class Register2PasswordFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity2 activity;

	Register2PasswordFocusListener(RegisterActivity2 registerActivity2) {
		this.activity = registerActivity2;
	};

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearPasswordIcon.setVisibility(View.GONE);
		} else {
			activity.clearPasswordIcon.setVisibility(View.VISIBLE);
		}

	}

}
