/*
 * Ticks once per second for the code-resend countdown, posting message 3 to the FindPwdOneActivity
 * handler after each sleep until 60 seconds have passed since FindParkingApplication.startTime.
 */
package com.elmeza.findparking.main;

import android.os.Message;

import com.elmeza.findparking.base.ui.FindParkingApplication;

public class FindPwdCountdownThread extends Thread {

    final FindPwdOneActivity activity;

    public FindPwdCountdownThread(final FindPwdOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both sides are epoch seconds. With startTime 1000 the check gives -59 at 1059 and the
        // loop continues; at 1060 it gives -60 and the loop stops.
        while ((FindParkingApplication.startTime - (System.currentTimeMillis() / 1000)) > -60) {
            try {
                Thread.sleep(1000);
                final Message msg = new Message();
                msg.what = 3;
                activity.handler.sendMessage(msg);
            } catch (final Exception e) {
                // ignore
            }
        }
    }
}
