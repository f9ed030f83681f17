/*
 * Receives cancel events from the progress dialog of ChangePasswordTask; onCancel is empty, so
 * cancelling adds no step of its own.
 */
package com.elmeza.findparking.main;

import android.content.DialogInterface;

class ChangePasswordCancelListener implements DialogInterface.OnCancelListener {

	private final RegisterActivity2 activity;

	ChangePasswordCancelListener(RegisterActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
