/*
 * Sends what 3 to RegisterActivity's handler about once a second to drive the code countdown. It
 * runs while fewer than 60 seconds have passed since FindParkingApplication.startTime and the
 * activity is resumed. SendCodeTask starts it.
 */
package com.elmeza.findparking.main;

import android.os.Message;

import com.elmeza.findparking.base.ui.FindParkingApplication;

public class RegisterCountdownThread extends Thread {
	final RegisterActivity activity;

	public RegisterCountdownThread(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void run() {
		while ((FindParkingApplication.startTime - System.currentTimeMillis() / 1000) > -60
				&& activity.isResumed) {
			try {
				// The sleep comes before the send, so the final tick arrives after the 60-second
				// mark and lets the handler reset the button.
				Thread.sleep(1000);

				Message msg = new Message();
				msg.what = 3;
				activity.handler.sendMessage(msg);

			} catch (Exception e) {

			}

		}
	}
}
