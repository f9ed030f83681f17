/*
 * Queues an empty message with what set to 0 on HomeActivity's handler, to be delivered after 3000
 * ms. The thread ends as soon as the message is queued.
 */
package com.elmeza.findparking.home.activity;

public class DelayedMessageThread extends Thread {
    final HomeActivity activity;

    public DelayedMessageThread(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessageDelayed(0, 3000);
    }
}
