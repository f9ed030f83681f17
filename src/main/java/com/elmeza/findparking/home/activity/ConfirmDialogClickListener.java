/*
 * Closes the clicked dialog and keeps a reference to a CreateOrderTask.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener{
	
	final CreateOrderTask parentTask;
	
	ConfirmDialogClickListener(CreateOrderTask parentTask){
		this.parentTask = parentTask;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses whichever button was pressed; the which value is not read.
		dialog.dismiss();
	}
}
