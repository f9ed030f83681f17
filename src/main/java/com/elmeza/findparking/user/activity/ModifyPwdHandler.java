/*
 * Turns numbered messages into feedback on ModifyPwdActivity. Messages 0, 1 and 2 each show a
 * fixed toast, and 3 is the countdown tick sent by ModifyPwdCountdownThread. Each tick compares
 * the current second with FindParkingApplication.startTime, which is set when a code is sent. It
 * then either restores the send button or shows the seconds left and keeps the button unclickable.
 */
package com.elmeza.findparking.user.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.FindParkingApplication;

class ModifyPwdHandler extends Handler {
    final ModifyPwdActivity activity;

    ModifyPwdHandler(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(this.activity.getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(this.activity.getApplicationContext(), "提交验证码成功", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this.activity.getApplicationContext(), "出错啦！", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // countdown tick: the code may be requested again 60 seconds after the last send
                long interval = FindParkingApplication.startTime - System.currentTimeMillis() / 1000;

                // Example: with startTime 1000, the time 1045 gives an interval of -45, so the
                // label shows 1000 + 60 - 1045 = 15 and the button stays disabled; at 1060 the
                // interval is -60 and the button is clickable again.
                if (interval <= -60) {
                    this.activity.sendCodeButton.setText("获取验证码");
                    this.activity.sendCodeButton.setTextColor(this.activity.getResources().getColor(R.color.text_password));
                    this.activity.sendCodeButton.setClickable(true);
                } else {
                    this.activity.sendCodeButton.setText(FindParkingApplication.startTime + 60 - System.currentTimeMillis() / 1000 + "秒后重发");
                    this.activity.sendCodeButton.setTextColor(this.activity.getResources().getColor(R.color.text_code));
                    this.activity.sendCodeButton.setClickable(false);
                }
                break;
        }
    }

}
