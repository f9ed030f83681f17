package com.elmeza.findparking.home.main;

import android.content.DialogInterface;

/**
 * Cancel listener for the loading dialog; cancelling currently does nothing.
 */
class CancelListener implements DialogInterface.OnCancelListener{
	
	private final HomeFragment owner;
	
	CancelListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
	}
	
}
