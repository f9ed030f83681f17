/*
 * Cancel listener that WeixinPayTask's public constructor gives its dialog; onCancel is empty, so
 * cancelling runs nothing extra.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class PayCancelListener implements DialogInterface.OnCancelListener {
	
	private final PayStyleActivity activity;
	
	PayCancelListener(PayStyleActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

}
