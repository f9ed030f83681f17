/*
 * Logs in with the phone number and password typed on the password-recovery screen, then opens the
 * next screen. doInBackground calls UserApi.login with the two field values. onPostExecute passes
 * the result to handleLoginResult on the UI thread. On code 0 it sets the stored login flag and
 * saves the returned user through UserSessionStore before navigating. Other codes show the server
 * message, and a null result shows a fixed toast.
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

class FindPwdLoginTask extends DialogAsyncTask {

    final FindPwdOneActivity activity;

    public FindPwdLoginTask(final FindPwdOneActivity activity,
                      final Activity context,
                      final boolean showProgress) {
        super(context, new FindPwdLoginCancelListener(activity), true, true, showProgress);
        this.activity = activity;
    }

    protected Result<UserBean> loginRequest(final String... params) {
        Result<UserBean> result = null;
        try {
            final String phone = activity.phoneInput.getText().toString();
            final String password = activity.passwordInput.getText().toString();
            // Every call from this task passes the literal "0" as login's third argument.
            result = new UserApi(activity.context).login(phone, password, "0");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleLoginResult(final Result<UserBean> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                // The returned user is stamped with the locally typed phone, so the saved session
                // and the extras below carry that number whatever the server sent.
                result.getResult().user_phone = activity.phoneInput.getText().toString();
                final SharedPreferencesUtil preferenceUtil = SharedPreferencesUtil.getInstance(activity.context);
                preferenceUtil.setLoginState(true);
                // A user_pwd of "0" routes to RegisterActivity2 to set a password; any other
                // value, including null, goes to HomeActivity.
                if ("0".equals(result.getResult().user_pwd)) {
                    UserSessionStore.getInstance().saveUser(activity.context, result.getResult());
                    final Intent intent = new Intent(activity.context, RegisterActivity2.class);
                    final Bundle bundle = new Bundle();
                    bundle.putString("phonenum", result.getResult().user_phone);
                    // RegisterActivity2 receives the phone, a vcode of "0" and the type "password"
                    // through these extras.
                    bundle.putString("vcode", "0");
                    bundle.putString("type", "password");
                    intent.putExtras(bundle);
                    activity.context.startActivity(intent);
                    // The login flag set above is cleared again on this branch, so it ends false
                    // even though the user was saved.
                    preferenceUtil.setLoginState(false);
                    activity.finish();
                } else {
                    UserSessionStore.getInstance().saveUser(activity.context, result.getResult());
                    final Intent intent = HomeActivity.createIntent(activity.context);
                    activity.context.startActivity(intent);
                    activity.finish();
                }
            } else {
                Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return loginRequest((String[]) params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        handleLoginResult((Result<UserBean>) result);
    }
}
