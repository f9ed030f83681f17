/*
 * Runs RegisterActivity's code messages on the thread that owns it. what 0 to 2 show fixed toasts.
 * what 3 is a countdown tick from RegisterCountdownThread that redraws codeButton using
 * FindParkingApplication.startTime in seconds.
 */
package com.elmeza.findparking.main;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.FindParkingApplication;

class RegisterCountdownHandler extends Handler {
	final RegisterActivity activity;

	RegisterCountdownHandler(RegisterActivity registerActivity) {
		this.activity = registerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.getApplicationContext(), "验证码已经发送",
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(activity.getApplicationContext(), "提交验证码成功",
					Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(activity.getApplicationContext(), "出错啦！",
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			// The countdown text is written first on every tick. Example: startTime 1000 and now
			// 1058 give "2" seconds.
			activity.codeButton.setText((FindParkingApplication.startTime + 60
					- System.currentTimeMillis() / 1000)
					+ "秒后重发");
			activity.codeButton.setClickable(false);
			// The thread checks its condition before sleeping, so its last tick usually lands at
			// or after 60 seconds. Example: a check at 1059 passes and the send at 1060 gives -60,
			// so the text and the clickable state are restored.
			if ((FindParkingApplication.startTime - System.currentTimeMillis() / 1000) <= -60) {
				// An 11-character number gets the bright color, marking the button as ready; other
				// lengths stay gray.
				if (activity.phoneInput.getText().toString().length() == 11) {
					activity.codeButton.setTextColor(activity.getResources()
							.getColor(R.color.bright_blue));

				} else {
					activity.codeButton.setTextColor(activity.getResources()
							.getColor(R.color.gray_normal));
				}
				activity.codeButton.setText("获取验证码");
				activity.codeButton.setClickable(true);
			}
			break;
		// Other what values are ignored.
		default:
			break;
		}
	}
}
