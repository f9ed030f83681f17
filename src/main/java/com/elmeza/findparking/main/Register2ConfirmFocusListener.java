/*
 * Toggles RegisterActivity2's clearConfirmIcon with focus on the confirmation field. The icon is
 * VISIBLE while the field is focused and GONE once focus leaves.
 */
package com.elmeza.findparking.main;

import android.view.View;

class Register2ConfirmFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity2 activity;

	Register2ConfirmFocusListener(RegisterActivity2 registerActivity2) {
		this.activity = registerActivity2;
	};

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.clearConfirmIcon.setVisibility(View.GONE);
		} else {
			activity.clearConfirmIcon.setVisibility(View.VISIBLE);
		}

	}

}
