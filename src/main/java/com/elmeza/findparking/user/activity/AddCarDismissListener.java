/*
 * Dialog button listener for AddCarInfoActivity whose only action is to dismiss the clicked
 * dialog, leaving the screen's state unchanged.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class AddCarDismissListener implements DialogInterface.OnClickListener {

	final AddCarInfoActivity activity;

    AddCarDismissListener(AddCarInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
