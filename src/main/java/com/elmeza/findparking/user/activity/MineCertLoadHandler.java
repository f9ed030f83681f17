/*
 * Handler that starts activity.runnable on a new thread when it receives what = 1, keeping that
 * runnable's work off the handler's thread.
 */
package com.elmeza.findparking.user.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 收到通知后在新线程中执行下载任务
 * 
 */
class MineCertLoadHandler extends Handler {

	final MineCertActivity activity;

	MineCertLoadHandler(MineCertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// Each matching message starts a separate thread, so two messages run the runnable
			// twice.
			new Thread(activity.runnable).start();
		}

	}
}
