/*
 * Cancel listener that RentDetailTask hands to its dialog base. onCancel takes no action of its
 * own.
 */
package com.elmeza.findparking.home.adapter;

import android.content.DialogInterface;

class TaskCancelListener implements DialogInterface.OnCancelListener {
	private final OrderListAdapter adapter;

	TaskCancelListener(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
