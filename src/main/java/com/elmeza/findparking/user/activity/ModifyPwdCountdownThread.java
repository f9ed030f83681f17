/*
 * Posts message 3 to ModifyPwdActivity's handler once a second, which drives the resend countdown
 * on the send-code button.
 */
package com.elmeza.findparking.user.activity;

import android.os.Message;

import com.elmeza.findparking.base.ui.FindParkingApplication;

public class ModifyPwdCountdownThread extends Thread {
    final ModifyPwdActivity activity;

    public ModifyPwdCountdownThread(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // ticks the handler once a second until 60 seconds have passed or the screen is left
        while (FindParkingApplication.startTime - System.currentTimeMillis() / 1000 > -60 && this.activity.active) {
            try {
                Thread.sleep(1000L);
                // The loop test runs before each sleep, so one more message is sent after the 60
                // seconds end; for example, a test at startTime plus 59 passes and the message
                // then lands at plus 60, letting the handler restore the button.
                Message message = new Message();
                message.what = 3;
                this.activity.handler.sendMessage(message);
            } catch (Exception e) {

            }
        }
    }

}
