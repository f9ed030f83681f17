/*
 * Sends a password change for RegisterActivity2 and routes the user by the reply. execute receives
 * a String[] of phone number, code and new password. doInBackground hands it to changePassword on
 * a worker thread, and onPostExecute passes the Result to handleChangePasswordResult on the UI
 * thread. On success in "password" mode, the session user is updated, HomeActivity opens and the
 * login state is set to true; on any failure the user is sent to LoginActivity.
 */
package com.elmeza.findparking.main;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.base.ui.AppActivityStack;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.UserBean;

class ChangePasswordTask extends DialogAsyncTask {
	final RegisterActivity2 activity;

	public ChangePasswordTask(RegisterActivity2 activity, Activity act,
			boolean showProgressDialog) {
		super(act, new ChangePasswordCancelListener(activity), true, true,
				showProgressDialog);
		this.activity = activity;

	}

	/**
	 * params must be in the order phone number, code, password, which is the order
	 * RegisterActivity2 builds. Any exception is printed and turns into a null result, which the
	 * handler treats as a failure.
	 */
	protected Result<Object> changePassword(String... params) {
		Result<Object> info = null;

		try {
			info = new UserApi(activity.context).changePassword(params[0],
					params[1], params[2]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	protected void handleChangePasswordResult(Result<Object> info) {
		// Runs the base class's post-execute step before any branching, on every path including
		// null.
		super.onPostExecute(info);

		if (info != null) {
			if (info.getCode() == 0) {
				Toast.makeText(activity.context, info.getMsg(),
						Toast.LENGTH_SHORT).show();
				AppActivityStack.getInstance().finishActivities();
				// Only the set-password flow started by LoginTask with type "password" goes on to
				// HomeActivity; other types only show the toast and finish the stacked activities.
				if ("password".equals(activity.type)) {
					// In "password" mode a UserBean holding only the password goes to saveUser, which
					// keeps the session's other fields and does not store the password.
					UserBean ub = new UserBean();
					ub.user_pwd = activity.passwordInput.getText().toString();
					UserSessionStore.getInstance()
							.saveUser(activity.context, ub);
					activity.startActivity(HomeActivity
							.createIntent(activity.context));
					// The login state becomes true only here; LoginTask set it back to false
					// before opening this screen.
					SharedPreferencesUtil.getInstance(activity.context).setLoginState(true);
				}
			} else if (info.getCode() == Result.ERROR_TOKEN) {
				activity.startActivity(LoginActivity
						.newIntent(activity.context));
				activity.finish();
			} else {
				Toast.makeText(activity.context, info.getMsg(),
						Toast.LENGTH_SHORT).show();
				activity.startActivity(LoginActivity
						.newIntent(activity.context));
				activity.finish();
			}

		} else {
			// A null result means the call threw or returned nothing, and it is handled like a
			// failed change.
			Toast.makeText(activity.context, "修改密码失败", Toast.LENGTH_SHORT)
					.show();
			activity.startActivity(LoginActivity.newIntent(activity.context));
			activity.finish();
		}

	}

	/**
	 * The cast holds because RegisterActivity2 passes a String[] to execute, and Java uses that
	 * array itself as the varargs array; separate arguments would arrive as an Object[] and throw
	 * ClassCastException.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return changePassword((String[]) params);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		handleChangePasswordResult((Result<Object>) result);
	}

}
