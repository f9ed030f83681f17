/*
 * Registers the account on a worker thread with a String[] of phone number, password and code from
 * RegisterActivity2, then routes by the Result. On success the user is saved, the login state is
 * set to true and HomeActivity opens. On a non-zero code or null, RegisterActivity restarts and
 * this screen finishes.
 */
package com.elmeza.findparking.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.UserBean;

class RegisterTask extends DialogAsyncTask {
	final RegisterActivity2 activity;

	public RegisterTask(RegisterActivity2 registerActivity2, Activity act,
			boolean showProgressDialog) {
		super(act, new RegisterCancelListener(registerActivity2), true, true,
				showProgressDialog);
		this.activity = registerActivity2;

	}

	/**
	 * Indexes follow RegisterActivity2's order of phone, password, code, which differs from
	 * ChangePasswordTask's. Any exception is printed and becomes null.
	 */
	protected Result<UserBean> register(String... params) {
		Result<UserBean> info = null;
		try {
			info = new UserApi(activity.context).register(params[0],
					params[1], params[2]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	protected void handleRegisterResult(Result<UserBean> info) {
		super.onPostExecute(info);

		if (info != null) {
			if (info.getCode() == 0) {
				UserSessionStore.getInstance().saveUser(activity.context,
						info.getResult());
				SharedPreferencesUtil.getInstance(activity.context)
						.setLoginState(true);
				Toast.makeText(activity.context, info.getMsg(),
						Toast.LENGTH_SHORT).show();
				Intent intent = HomeActivity.createIntent(activity.context);
				// The success path opens HomeActivity but does not call finish on this activity.
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity.context, info.getMsg(),
						Toast.LENGTH_SHORT).show();
				// Failure sends the user back to the first registration step so that a new code
				// can be requested.
				activity.startActivity(RegisterActivity
						.newIntent(activity.context));
				activity.finish();
			}
		} else {
			// Null means the call threw or returned nothing.
			Toast.makeText(activity.context, "注册失败", Toast.LENGTH_SHORT)
					.show();
			activity.startActivity(RegisterActivity.newIntent(activity.context));
			activity.finish();
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return register((String[]) params);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		handleRegisterResult((Result<UserBean>) result);
	}

}
