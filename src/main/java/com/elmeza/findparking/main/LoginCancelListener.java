/*
 * Receives cancel events from the progress dialog of LoginTask; onCancel is empty, so cancelling
 * adds no step of its own.
 */
package com.elmeza.findparking.main;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {

	private final LoginActivity activity;

	LoginCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
