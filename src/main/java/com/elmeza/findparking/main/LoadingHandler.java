package com.elmeza.findparking.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elmeza.findparking.home.activity.HomeActivity;

/**
 * Handler that navigates to the guide for message 0, to Login for message 1,
 * and to Home otherwise.
 */
class LoadingHandler extends Handler {

    final LoadingActivity loadingActivity;

    LoadingHandler(final LoadingActivity loadingActivity) {
        this.loadingActivity = loadingActivity;
    }

    @Override
    public void handleMessage(final Message msg) {
        // Message 0 leads to the guide, 1 to Login; every other value, including unknown ones, goes to
        // Home.
        if (msg.what == 0) {
            final Intent intent = new Intent(loadingActivity.context, GuideActivity.class);
            loadingActivity.context.startActivity(intent);
            loadingActivity.finish();
        } else if (msg.what == 1) {
            final Intent intent = LoginActivity.newIntent(loadingActivity.context);
            loadingActivity.context.startActivity(intent);
            loadingActivity.finish();
        } else {
            // Each branch finishes the loading screen after starting the next one, so back does
            // not return to it.
            final Intent intent = HomeActivity.createIntent(loadingActivity.context);
            loadingActivity.context.startActivity(intent);
            loadingActivity.finish();
        }
    }
}
