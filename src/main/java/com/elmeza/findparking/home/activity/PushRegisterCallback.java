/*
 * On successful push registration, posts a LocationRunnable built from this callback onto
 * HomeActivity's handler.
 */
package com.elmeza.findparking.home.activity;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {

	final HomeActivity homeActivity;
	PushRegisterCallback(HomeActivity homeActivity){
		this.homeActivity = homeActivity;
	}

	@Override
	public void onRegistered(String registrationId) {//register succeed		
		// Posting runs the location work on the handler's looper thread rather than inside the
		// callback.
		homeActivity.handler.post(new LocationRunnable(this));
	}
}
