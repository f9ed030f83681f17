/*
 * Calls UserApi.changePassword in the background with the first three execute arguments, then acts
 * on the outcome on the UI thread through handleResetResult. On success it shows the server
 * message and chains into FindPwdLoginTask, which logs in from FindPwdOneActivity's fields. A
 * token error goes back to LoginActivity. Other codes, or a null result, only show a toast.
 */
package com.elmeza.findparking.main;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.user.api.UserApi;

/**
 * Resets the user's password via the API.
 */
class ResetPwdTask extends DialogAsyncTask {

    final FindPwdOneActivity activity;

    public ResetPwdTask(final FindPwdOneActivity activity,
                        final Activity context,
                        final boolean showProgress) {
        super(context, new ResetPwdCancelListener(activity), true, true, showProgress);
        this.activity = activity;
    }

    /**
     * params must hold at least three strings, which are passed in order to changePassword; any
     * exception is swallowed and null is returned.
     */
    protected Result<Object> resetPassword(final String... params) {
        Result<Object> result = null;
        try {
            result = new UserApi(activity.context).changePassword(params[0], params[1], params[2]);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleResetResult(final Result<Object> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
                // FindPwdLoginTask reads the phone and password from the activity's inputs, not
                // from the params given here, so this login uses whatever the password field holds
                // at that moment.
                new FindPwdLoginTask(activity, activity, true).execute(new String[0]);
            } else if (result.getCode() == Result.ERROR_TOKEN) {
                // Result.ERROR_TOKEN opens LoginActivity and closes this screen without showing a
                // toast.
                activity.startActivity(LoginActivity.newIntent(activity.context));
                activity.finish();
            } else {
                Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null result comes from an exception inside resetPassword.
            Toast.makeText(activity.context, "修改密码失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return resetPassword((String[]) params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        handleResetResult((Result<Object>) result);
    }
}
