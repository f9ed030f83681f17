/*
 * Receives cancel events from the progress dialog of SendCodeTask; onCancel is empty, so
 * cancelling adds no step of its own.
 */
package com.elmeza.findparking.main;

import android.content.DialogInterface;

class SendCodeCancelListener implements DialogInterface.OnCancelListener {

	private final RegisterActivity activity;

	SendCodeCancelListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
