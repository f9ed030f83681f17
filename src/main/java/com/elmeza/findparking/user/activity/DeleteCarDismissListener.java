/*
 * Negative-button handler of the delete-car confirmation. It only dismisses the dialog, so
 * carInfos and the adapter stay unchanged.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

class DeleteCarDismissListener implements DialogInterface.OnClickListener {

	final CarInfoLongClickListener parent;

    DeleteCarDismissListener(CarInfoLongClickListener parent) {
        this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
