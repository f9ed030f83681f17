/*
 * Saves the name typed in EditUserNameActivity to the server and then closes the screen.
 * doInBackground calls saveUserName, which reads the session token and the edit field and calls
 * UserApi.saveUserSetting. onPostExecute passes the outcome to onSaveResult. On code 0 the new
 * name goes back to the caller through setResult before finishing. Every other outcome, including
 * a null result, also finishes the activity, and code 1005 opens login first.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class EditUserNameTask extends DialogAsyncTask {

    final EditUserNameActivity activity;
    
    public EditUserNameTask(EditUserNameActivity activity, Activity context, boolean showNetworkDialog) {
        super(context, new EditUserNameCancelListener(activity), true, true, showNetworkDialog);
        this.activity = activity;
    }

    /**
     * An empty field is sent as a two-character string of double quotes, not as an empty string;
     * any exception is printed and gives null.
     */
    protected Result<Object> saveUserName(Integer... params) {
        Result<Object> result = null;
        try {
            String token = UserSessionStore.getInstance().loadUser(activity.context).token;
            UserApi api = new UserApi(activity.context);
            // The trailing empty string is the third argument to saveUserSetting: the gender is not sent.
            result = api.saveUserSetting(token, TextUtils.isEmpty(activity.nameEdit.getText()) ? "\"\"" : activity.nameEdit.getText().toString(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void onSaveResult(Result<Object> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                Intent data = new Intent();
                // This extra uses an empty string for an empty field, so the caller receives a
                // different value from the one sent to the server.
                data.putExtra("name", TextUtils.isEmpty(activity.nameEdit.getText()) ? "" : activity.nameEdit.getText().toString());
                activity.setResult(Activity.RESULT_OK, data);
                Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else if (result.getCode() == 1005) {
                activity.startActivity(LoginActivity.newIntent(activity.context));
                activity.finish();
            } else {
                Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } else {
            Toast.makeText(activity.context, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return saveUserName((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSaveResult((Result<Object>) result);
    }
}
