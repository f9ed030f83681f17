/*
 * Shows or cancels a styled toast for ToastHelper. When what is 1, it shows the text in obj, arg1
 * 1 selects long duration and arg2 picks a style; any other what cancels the custom toast. A new
 * toast is built only when none exists or its view tag holds a different style. Otherwise only the
 * text and duration are updated.
 */
package com.syvetro.toast;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class CustomToastHandler extends Handler {

	CustomToastHandler(ToastHelper helper) {
		super();
		this.owner = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (owner.plainToast != null)
				owner.plainToast.cancel();

			// 样式(arg2)相同时复用已有的Toast
			if (owner.customToast == null || Integer.parseInt(owner.customToast.getView().getTag().toString()) != msg.arg2) {
				owner.customToast = Toast.makeText(owner.context, msg.obj.toString(), msg.arg1 == 1 ? Toast.LENGTH_LONG
						: Toast.LENGTH_SHORT);
				LinearLayout layout = (LinearLayout) owner.customToast.getView();

				// Style 1 swaps the toast view's first child for a single-line TextView with
				// 2-pixel margins. Other styles keep the existing first child as the text view.
				if (msg.arg2 == 1) {

					layout.removeViewAt(0);

					owner.customText = new TextView(owner.context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(2, 2, 2, 2);
					owner.customText.setLayoutParams(params);
					owner.customText.setText(msg.obj.toString());
					owner.customText.setSingleLine();

					layout.addView(owner.customText);
				} else {
					owner.customText = (TextView) layout.getChildAt(0);
				}

				layout.setTag(msg.arg2);
			} else {
				owner.customText.setText(msg.obj.toString());
				owner.customToast.setDuration(msg.arg1 == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			}
			owner.customToast.show();
		} else {
			if (owner.customToast != null) {
				owner.customToast.cancel();
			}
		}
	}

	final ToastHelper owner;
}
