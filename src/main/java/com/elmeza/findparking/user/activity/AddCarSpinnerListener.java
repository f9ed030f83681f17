/*
 * Stores the province picked in the add-car spinner: each selection writes the chosen item's text
 * into the activity's province field. Clearing the selection leaves the last value in place.
 */
package com.elmeza.findparking.user.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * 省份选择按钮监听器
 *
 */
class AddCarSpinnerListener implements OnItemSelectedListener{
	final AddCarInfoActivity activity;
	/**
	 * The listener keeps a reference to the activity so it can write the selection straight into
	 * that activity's field.
	 */
	AddCarSpinnerListener(AddCarInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The value stored is the item's toString() text at the selected position, not the
		// position or id, so the field holds exactly what the spinner adapter supplies.
		activity.province = parent.getItemAtPosition(position).toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
