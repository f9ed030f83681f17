/*
 * Cancel listener that SaveAddressTask passes to its base task; cancelling leaves the search
 * activity's state unchanged.
 */
package com.elmeza.findparking.home.activity;

import android.content.DialogInterface;

class SaveAddressCancelListener implements DialogInterface.OnCancelListener {

	private final SearchConditionActivity searchActivity;

	SaveAddressCancelListener(SearchConditionActivity searchActivity) {
		this.searchActivity = searchActivity;
	}// end constructor

	@Override
	public void onCancel(DialogInterface dialog) {

	}// end onCancel method
}
