/*
 * Dialog button handler that only dismisses its dialog; OrderSubmitTask uses it as the single "确定"
 * button when a failure carries no order id.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final OrderSubmitTask task;
	
	ConfirmClickListener(OrderSubmitTask task){
		this.task = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}
