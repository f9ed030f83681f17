/*
 * Cancel listener that SaveHomeAddressTask passes to its NetworkTask base; its onCancel callback
 * takes no action.
 */
package com.elmeza.findparking.user.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

/**
 * 取消操作监听器
 * 
 */
class HomeAddressCancelListener implements OnCancelListener {

	HomeAddressCancelListener(HomeAddressActivity activity) {
		this.activity = activity;
	}

	private final HomeAddressActivity activity;

	/**
	 * Cancelling leaves the activity and its selected address as they were.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
