/*
 * Clears HomeActivity's back-press count when a message with what equal to 0 arrives; other
 * messages are ignored.
 */
package com.elmeza.findparking.home.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The Class HomeHandler.
 */
class HomeHandler extends Handler {

	final HomeActivity homeActivity;
	HomeHandler(HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		// After a what 0 message, back presses are counted from zero again.
		if (msg.what == 0) {
			homeActivity.backPressCount = 0;
		}
	}// end handleMessage method
}
