/*
 * Positive-button handler of the delete-car dialog. It copies the chosen car's carId into
 * selectedCarId, then starts DeleteCarTask, which reads that field for its request.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;

import com.elmeza.findparking.user.bean.CarInfoBean;

class DeleteCarConfirmListener implements DialogInterface.OnClickListener {

	final CarInfoLongClickListener parent;

	private final CarInfoBean carBean;

    DeleteCarConfirmListener(CarInfoLongClickListener parent, CarInfoBean carBean) {
        this.parent = parent;
		this.carBean = carBean;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This must be set before execute, because deleteCar reads selectedCarId in the
		// background.
		parent.activity.selectedCarId = carBean.carId;
		new DeleteCarTask(parent.activity, parent.activity, true).execute();
	}

}
