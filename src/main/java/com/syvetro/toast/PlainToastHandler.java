/*
 * Handles ToastHelper's plain messages. When what is 1, it makes a fresh toast from obj, long when
 * arg1 is 1; any other what cancels the last plain toast.
 */
package com.syvetro.toast;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PlainToastHandler extends Handler {

	PlainToastHandler(ToastHelper helper) {
		super();
		this.owner = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			owner.plainToast = Toast.makeText(owner.context, msg.obj.toString(), msg.arg1 == 1 ? Toast.LENGTH_LONG
					: Toast.LENGTH_SHORT);
			owner.plainToast.show();
		} else {
			if (owner.plainToast != null) {
				owner.plainToast.cancel();
			}
		}
	}

	final ToastHelper owner;
}
