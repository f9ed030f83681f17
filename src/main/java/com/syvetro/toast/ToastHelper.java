/*
 * Sends toast requests as Handler messages from a synchronized lazy singleton that holds the
 * application context. showToast posts what 1, with arg1 1 for long duration.
 */
package com.syvetro.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast帮助类
 * 
 * 
 */
public class ToastHelper {
	public static synchronized ToastHelper getInstance(Context context) {
		if (instance == null)
			instance = new ToastHelper(context);

		return instance;
	}

	private ToastHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public void showToast(String message, boolean longDuration) {
		Message msg = plainHandler.obtainMessage(1, longDuration ? 1 : 0, 0, message);
		plainHandler.sendMessage(msg);
	}

	/**
	 * Both handlers are bound to the looper of the thread that first calls getInstance, so that
	 * thread needs a Looper.
	 */
	private final Handler plainHandler = new PlainToastHandler(this);
	private final Handler customHandler = new CustomToastHandler(this);

	TextView customText;
	Toast plainToast;
	Toast customToast;
	Context context;

	private static ToastHelper instance;
}
