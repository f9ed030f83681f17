/*
 * Requests a verification code for the phone typed in RegisterActivity and starts the resend
 * countdown on success. CheckPhoneTask runs it after the number passes its check. On code 0 it
 * stamps FindParkingApplication.startTime and starts RegisterCountdownThread, which ticks
 * RegisterCountdownHandler until 60 seconds have passed.
 */
package com.elmeza.findparking.main;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.user.api.UserApi;

class SendCodeTask extends DialogAsyncTask {

	final RegisterActivity activity;

	public SendCodeTask(RegisterActivity activity, Activity act,
			boolean showProgressDialog) {
		super(act, new SendCodeCancelListener(activity), true, true,
				showProgressDialog);
		this.activity = activity;

	}

	@SuppressWarnings("unchecked")
	protected Result<Object> requestCode(String... params) {
		Result<Object> info = null;
		String phoneNum = "";

		try {
			// params are ignored; the number comes from the field, so CheckPhoneTask passes an
			// empty array.
			phoneNum = activity.phoneInput.getText().toString();
			info = new UserApi(activity.context).getCaptcha(phoneNum);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	@SuppressWarnings("unchecked")
	protected void handleSendCodeResult(Result<Object> info) {
		super.onPostExecute(info);

		if (info != null) {
			if (info.getCode() == 0) {
				activity.codeButton.setTextColor(activity.getResources()
						.getColor(R.color.gray_sentence));
				// startTime is shared in whole seconds and is also read by the handlers and
				// RegisterPhoneTextWatcher. It is set before the thread starts because the
				// thread's loop condition reads it, and an older value could end the loop at once.
				FindParkingApplication.startTime = System.currentTimeMillis() / 1000;
				new RegisterCountdownThread(activity).start();
			} else {
				// A non-zero code shows the server message, starts no countdown and leaves
				// startTime unchanged.
				Toast.makeText(activity.context, info.getMsg(),
						Toast.LENGTH_SHORT).show();

			}
		} else {
			// Null means the request threw or returned nothing.
			Toast.makeText(activity.context, "发送验证码失败", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		return requestCode((String[]) params);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		handleSendCodeResult((Result<Object>) result);
	}

}
