/*
 * Cancel listener for HomeOrdersTask's dialog; its empty onCancel leaves the fragment and its
 * order list unchanged.
 */
package com.elmeza.findparking.home.main;

import android.content.DialogInterface;

class HomeOrdersCancelListener implements DialogInterface.OnCancelListener{
	
	private final HomeFragment owner;
	
	HomeOrdersCancelListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
	}
	
}
