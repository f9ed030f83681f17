/*
 * Receives cancel events from the progress dialog of CheckPhoneTask; onCancel is empty, so
 * cancelling adds no step of its own.
 */
package com.elmeza.findparking.main;

import android.content.DialogInterface;

class CheckPhoneCancelListener implements DialogInterface.OnCancelListener {

	private final RegisterActivity activity;

	CheckPhoneCancelListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
