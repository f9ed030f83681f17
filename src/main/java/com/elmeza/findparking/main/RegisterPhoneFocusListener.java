/*
 * Toggles RegisterActivity's clearPhoneButton with focus on the view it is attached to, making it
 * visible only while that view is focused.
 */
package com.elmeza.findparking.main;

import android.view.View;

class RegisterPhoneFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;
	RegisterPhoneFocusListener(RegisterActivity registerActivity){
		this.activity = registerActivity;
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
