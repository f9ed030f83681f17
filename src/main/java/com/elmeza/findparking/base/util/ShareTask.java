package com.elmeza.findparking.base.util;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

/**
 * Background task that claims the share coupon (command wxShareNew) with the stored token and
 * reports the outcome through toasts or a redirect to login.
 */
class ShareTask extends DialogAsyncTask {

    final ShareHelper host;   // 对外部类的引用

    public ShareTask(ShareHelper host, Activity activity, boolean showProgressDialog) {
        // Cancelling the dialog is routed to ShareCancelListener, which does nothing on cancel.
        super(activity, new ShareCancelListener(host), true, true, showProgressDialog);
        this.host = host;
    }

    /**
     * Returns null when anything throws, including a missing stored user; showResult treats null
     * as a network error.
     */
    protected Result<Object> requestShareCoupon(Integer... param) {
        Result<Object> objectResult = null;
        try {
            String token = UserSessionStore.getInstance().loadUser
                    (ShareHelper.sharingContext).token;
            UserApi api = new UserApi(ShareHelper.sharingContext);
            objectResult = api.getWxShare(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectResult;
    }

    protected void showResult(Result<Object> result) {

        // Passes the result up to DialogAsyncTask's onPostExecute before any toast is shown.
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == Result.OK) {
                Toast.makeText(ShareHelper.sharingContext,
                        "分享成功并获得了分享券",
                        Toast.LENGTH_LONG).show();
            } else if (result.getCode() == Result.ERROR_TOKEN) {
                // An invalid token sends the user to the login screen with no toast.
                ShareHelper.sharingContext.startActivity(LoginActivity
                        .newIntent(ShareHelper.sharingContext));
            } else {
                Toast.makeText(ShareHelper.sharingContext,
                        result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ShareHelper.sharingContext,
                    "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    // Untyped task callbacks forward to the typed methods above.
    @Override
    protected Object doInBackground(Object... params) {
        return requestShareCoupon((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Unchecked cast; doInBackground only ever returns what requestShareCoupon produced, so
        // this holds a Result or null.
        showResult((Result<Object>) result);
    }
}
