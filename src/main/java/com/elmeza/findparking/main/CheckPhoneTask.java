/*
 * Checks on a worker thread whether the typed phone number may register. The task reads the number
 * itself from RegisterActivity.phoneInput. Code 0 chains a SendCodeTask to request the code. Any
 * other code shows the "already registered" toast, and a null result shows a send-failure toast.
 */
package com.elmeza.findparking.main;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.bean.UserBean;

class CheckPhoneTask extends DialogAsyncTask {
	final RegisterActivity activity;

	public CheckPhoneTask(RegisterActivity activity, Activity act,
			boolean showProgressDialog) {
		super(act, new CheckPhoneCancelListener(activity), true, true,
				showProgressDialog);
		this.activity = activity;

	}

	@SuppressWarnings("unchecked")
	protected Result<UserBean> queryPhone(String... params) {
		Result<UserBean> info = null;
		String phoneNum = "";

		try {
			phoneNum = activity.phoneInput.getText().toString();
			info = new UserApi(activity.context).checkPhone(phoneNum);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return info;
	}

	protected void handleCheckPhoneResult(Result<UserBean> info) {
		super.onPostExecute(info);

		if (info != null) {
			if (info.getCode() == 0) {
				// SendCodeTask also reads the phone field itself, so an empty String[] is enough
				// here. Registration only goes on to the code step after the check passes.
				new SendCodeTask(activity, activity, true).execute(new String[0]);
			} else {
				Toast.makeText(activity.context, "用户或手机号已注册",
						Toast.LENGTH_SHORT).show();

			}
		} else {
			// Null comes from an exception in queryPhone, so the user sees the same message as
			// when sending the code fails.
			Toast.makeText(activity.context, "发送验证码失败", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryPhone((String[]) params);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		handleCheckPhoneResult((Result<UserBean>) result);
	}

}
