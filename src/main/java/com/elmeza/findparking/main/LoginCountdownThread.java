/*
 * Drives the login screen's code countdown by sending what 3 to activity.handler about once a
 * second. It stops when 60 seconds have passed since FindParkingApplication.startTime or when
 * activity.isResumed becomes false.
 */
package com.elmeza.findparking.main;

import android.os.Message;

import com.elmeza.findparking.base.ui.FindParkingApplication;

public class LoginCountdownThread extends Thread {
	final LoginActivity activity;

	public LoginCountdownThread(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void run() {
		while ((FindParkingApplication.startTime - System.currentTimeMillis() / 1000) > -60
				&& activity.isResumed) {
			try {
				// The sleep comes before the send, so the first tick arrives about one second
				// after start. The last tick can arrive at or after the 60-second mark, which is
				// what lets the handler restore the button.
				Thread.sleep(1000);

				Message msg = new Message();
				msg.what = 3;
				activity.handler.sendMessage(msg);

			} catch (Exception e) {
				// An exception is printed and the loop goes on; only the while condition ends the
				// thread.
				e.printStackTrace();
			}

		}
	}
}
