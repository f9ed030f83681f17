/*
 * Uploads the file at activity.avatarPath for UserManagerCenterActivity. On code 0 it shows
 * avatarBitmap in both avatar views and saves the returned UserBean to the session store. Code
 * 1005 opens login and closes the screen. Other codes and null results toast.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.bean.UserBean;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

import java.io.File;

class UploadAvatarTask extends DialogAsyncTask<Integer, Void, Result<UserBean>> {
	
	final UserManagerCenterActivity activity;

    public UploadAvatarTask(UserManagerCenterActivity activity, Activity mainActivity, boolean showDialog) {
		super(mainActivity, new UploadAvatarCancelListener(activity), true, true, showDialog);
		this.activity = activity;
	}

	protected Result<UserBean> uploadAvatar(Integer... params) {
		Result<UserBean> result = null;
		try {
			String token = UserSessionStore.getInstance().loadUser(activity).token;
			File file = new File(activity.avatarPath);
			// A missing file skips the request and leaves the result null, which ends in the
			// network error toast.
			if (file.exists()) {
				result = new UserApi(activity).uploadAvatar(token, file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    protected void handleUploadResult(Result<UserBean> result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) {
				// The views show the local avatarBitmap, not an image taken from the response.
				activity.avatarImage.setImageBitmap(activity.avatarBitmap);
				activity.profileAvatarImage.setImageBitmap(activity.avatarBitmap);
				
				UserSessionStore.getInstance().saveUser(activity, result.getResult());
			} else if (result.getCode() == 1005) {
				activity.startActivity(LoginActivity.newIntent(activity));
				activity.finish();
			} else {
				Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
		}
    }
    @Override
	protected Result<UserBean> doInBackground(Integer... params) {
		return uploadAvatar(params);
	}

	@Override
	protected void onPostExecute(Result<UserBean> result) {
		handleUploadResult(result);
	}
}
