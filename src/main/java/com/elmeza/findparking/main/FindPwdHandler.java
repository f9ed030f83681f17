/*
 * Runs on the thread that owns it and turns messages for FindPwdOneActivity into UI updates. what
 * 0 to 2 show fixed toasts. what 3 is a countdown tick that redraws codeButton from
 * FindParkingApplication.startTime, which is kept in seconds.
 */
package com.elmeza.findparking.main;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.FindParkingApplication;

class FindPwdHandler extends Handler {
	final FindPwdOneActivity activity;

	FindPwdHandler(FindPwdOneActivity findPwdOneActivity) {
		this.activity = findPwdOneActivity;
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
			// A difference above -60 means fewer than 60 seconds have passed since startTime.
			// Example: startTime 1000 and now 1045 give -45, so the label shows 1000 + 60 - 1045 =
			// 15 seconds and the button stays unclickable.
			if ((FindParkingApplication.startTime - System.currentTimeMillis() / 1000) > -60) {
				activity.codeButton.setText((FindParkingApplication.startTime
						+ 60 - System.currentTimeMillis() / 1000)
						+ "秒后重发");
				activity.codeButton.setClickable(false);

			} else {
				// At 60 seconds or more the button is restored and clickable again; its color
				// depends on the phone field.
				activity.codeButton.setText("获取验证码");
				activity.codeButton.setClickable(true);
				// Only an exactly 11-character number gets the bright color; any other length
				// stays gray.
				if (activity.phoneInput.getText().toString().length() == 11) {
					activity.codeButton.setTextColor(activity.getResources()
							.getColor(R.color.bright_blue));
				} else {
					activity.codeButton.setTextColor(activity.getResources()
							.getColor(R.color.gray_normal));
				}

			}
			break;
		// Unknown what values are dropped silently.
		default:
			break;
		}
	}
}
