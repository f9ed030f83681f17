/*
 * Asks the server, with the stored user's token, for the user's penalty orders and routes the home
 * screen by the answer. doInBackground delegates to requestPunishOrder, and onPostExecute to
 * handleResult. handleResult either opens the page for the first penalty in the list or sends the
 * user to login, and it closes HomeActivity in both of those cases.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.response.MyPunishOrdersResponse;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

public class PunishCheckTask extends DialogAsyncTask<String, Void, Result<MyPunishOrdersResponse>> {
    final HomeActivity activity;

    public PunishCheckTask(HomeActivity activity, Activity context, boolean showDialog) {
        super(context, new PunishCheckCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    protected Result<MyPunishOrdersResponse> requestPunishOrder(String... args) {
        Result<MyPunishOrdersResponse> result = null;
        // Any exception thrown here is printed and leaves result null, which handleResult reports
        // as a network error.
        try {
            String token = UserSessionStore.getInstance().loadUser(this.activity.context).token;
            result = new UserApi(this.activity.context).getMyPunishOrder(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleResult(Result<MyPunishOrdersResponse> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                // A penalty counts only when the list is non-empty; HomeActivity is then replaced
                // by the penalty page for its first entry, otherwise home stays open.
                if (result.getResult() != null && result.getResult().myPunishOrders != null && result.getResult().myPunishOrders.size() > 0) {
                    this.activity.startActivity(PunishOrderActivity.createIntent(this.activity.context, result.getResult().myPunishOrders.get(0)));
                    this.activity.finish();
                    return;
                }
                return;
            } else if (result.getCode() == 1005) {
                // session expired: back to login
                this.activity.startActivity(LoginActivity.newIntent(this.activity.context));
                this.activity.finish();
                return;
            } else {
                // Any code other than 0 and 1005 ends here silently, with no toast.
                return;
            }
        }
        // Reached only when result is null.
        Toast.makeText(this.activity.context, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Result<MyPunishOrdersResponse> doInBackground(String... args) {
        return requestPunishOrder(args);
    }

    @Override
    protected void onPostExecute(Result<MyPunishOrdersResponse> result) {
        handleResult(result);
    }
}
