/*
 * Recolors RegisterActivity's codeButton after every change to the phone text. The color changes
 * only when no countdown is running, that is, when at least 60 seconds have passed since
 * FindParkingApplication.startTime. During a countdown the handler owns the button's look.
 */
package com.elmeza.findparking.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.FindParkingApplication;

class RegisterPhoneTextWatcher implements TextWatcher {
	final RegisterActivity activity;
	RegisterPhoneTextWatcher(RegisterActivity registerActivity){
		this.activity = registerActivity;
	};
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// More than 10 characters, for example an 11-digit number, turns the button bright blue;
		// 10 or fewer turns it gray.
		if (s.length() > 10) {
			if ((FindParkingApplication.startTime - System.currentTimeMillis() / 1000) <= -60) {
				activity.codeButton.setTextColor(activity.getResources()
						.getColor(R.color.bright_blue));
			}
		} else {
			if ((FindParkingApplication.startTime - System.currentTimeMillis() / 1000) <= -60) {
				activity.codeButton.setTextColor(activity.getResources()
						.getColor(R.color.gray_normal));
			}
		}
	}
}
