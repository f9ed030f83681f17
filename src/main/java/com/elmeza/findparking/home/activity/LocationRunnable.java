/*
 * Requests a location fix for its PushRegisterCallback owner's HomeActivity. The LocationCallback
 * it passes reaches that activity back through this runnable.
 */
package com.elmeza.findparking.home.activity;

import com.elmeza.findparking.base.util.NavigationHelper;

class LocationRunnable implements Runnable {
    final PushRegisterCallback owner;

    LocationRunnable(PushRegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NavigationHelper.requestLocation(owner.homeActivity, new LocationCallback(this));
    }
}
