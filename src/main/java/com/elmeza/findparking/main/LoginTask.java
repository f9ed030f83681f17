/*
 * Logs in on a worker thread, using either the password or a verification code, and routes the
 * user by the Result. The credentials come from LoginActivity's fields, not from params. On
 * success the returned user is completed with the typed phone and saved. A user_pwd of "0" then
 * opens RegisterActivity2 in "password" mode to set a password, and anything else opens
 * HomeActivity.
 */
package com.elmeza.findparking.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.UserBean;

class LoginTask extends DialogAsyncTask {
	final LoginActivity activity;

	public LoginTask(LoginActivity activity, Activity act,
			boolean showProgressDialog) {
		super(act, new LoginCancelListener(activity), true, true,
				showProgressDialog);
		this.activity = activity;

	}

	/**
	 * params are ignored; all three fields are read here, off the UI thread, even though only two
	 * are sent.
	 */
	protected Result<UserBean> login(String... params) {
		Result<UserBean> info = null;
		String phoneNum = "";
		String password = "";
		String code = "";
		try {
			phoneNum = activity.phoneInput.getText().toString();
			password = activity.passwordInput.getText().toString();
			code = activity.codeInput.getText().toString();
			// Mode 1 sends the code with flag "1". Any other mode sends the password with flag
			// "0".
			if (activity.loginMode == 1) {
				info = new UserApi(activity.context).login(phoneNum, code, "1");
			} else {
				info = new UserApi(activity.context).login(phoneNum, password,
						"0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	protected void handleLoginResult(Result<UserBean> info) {
		super.onPostExecute(info);

		if (info != null) {
			if (info.getCode() == 0) {
				// On code 0, getResult is expected to be non-null. The typed phone is written into
				// it so that the saved user and the next screen's extras carry it.
				info.getResult().user_phone = activity.phoneInput.getText()
						.toString();
				SharedPreferencesUtil preferencesUtil = SharedPreferencesUtil
						.getInstance(activity.context);
				// Set to true first and cleared again below in the set-password branch, so that in
				// that branch the final state is false until ChangePasswordTask sets it to true.
				preferencesUtil.setLoginState(true);

				// A user_pwd of exactly "0" marks an account without a password; such users must
				// set one before reaching the home screen.
				if ("0".equals(info.getResult().user_pwd)) {
					UserSessionStore.getInstance().saveUser(activity.context,
							info.getResult());
					Intent intent = new Intent(activity.context,
							RegisterActivity2.class);
					// The keys phonenum, vcode and type must match what RegisterActivity2.initView
					// reads; type "password" selects ChangePasswordTask there and blocks the back
					// key.
					Bundle bundle = new Bundle();
					bundle.putString("phonenum", info.getResult().user_phone);
					bundle.putString("vcode", "0");
					bundle.putString("type", "password");
					intent.putExtras(bundle);
					activity.context.startActivity(intent);
					preferencesUtil.setLoginState(false);
					activity.finish();
				} else {
					UserSessionStore.getInstance().saveUser(activity.context,
							info.getResult());
					Toast.makeText(activity.context, info.getMsg(),
							Toast.LENGTH_SHORT).show();
					Intent intent = HomeActivity.createIntent(activity.context);
					activity.context.startActivity(intent);
					activity.finish();
				}
			} else {
				// A non-zero code shows the server message and leaves the user on the login screen
				// to retry.
				Toast.makeText(activity.context, info.getMsg(),
						Toast.LENGTH_SHORT).show();
			}

		} else {
			// Null means login threw or returned nothing.
			Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * The cast needs a String[] passed to execute, since that array itself becomes the varargs
	 * parameter.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return login((String[]) params);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		handleLoginResult((Result<UserBean>) result);
	}

}
