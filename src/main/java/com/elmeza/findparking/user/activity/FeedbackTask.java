/*
 * Runs one of two feedback calls in the background, chosen by the activity's submitting flag. When
 * the flag is set, the task posts the typed content with the selected type id; otherwise it
 * fetches the list of feedback types. onFeedbackResult reads the flag again, so it must keep its
 * value until the task finishes for the result to match the call. On code 0 a submission toasts
 * and finishes, while a type fetch fills the activity's type list.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.FeedbackTypeInfo;

class FeedbackTask extends DialogAsyncTask {
    
    final FeedbackActivity activity;
    
    public FeedbackTask(FeedbackActivity activity, Activity context, boolean showNetworkDialog) {
        super(context, new FeedbackCancelListener(activity), true, true, showNetworkDialog);
        this.activity = activity;
    }

    protected Result<FeedbackTypeInfo> sendFeedbackOrLoadTypes(String... params) {
        Result<FeedbackTypeInfo> result = null;
        try {
            // The stored user is loaded twice, once for the token and once for the phone. A null
            // selectedType during a submission throws inside this try block and so yields null.
            String token = UserSessionStore.getInstance().loadUser(activity.context).token;
            String user_phone = UserSessionStore.getInstance().loadUser(activity.context).user_phone;
            UserApi api = new UserApi(activity.context);
            if (activity.submitting) {
                result = api.sendFeedback(token, user_phone, activity.contentEdit.getText().toString(), activity.selectedType.typeId + "");
            } else {
                result = api.getFeedbackType(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void onFeedbackResult(Result<FeedbackTypeInfo> result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                if (activity.submitting) {
                    Toast.makeText(activity.context, "反馈成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    // Types are applied only when the list is non-empty, so an empty list leaves
                    // the earlier types in place.
                    if (result.getResult() != null && result.getResult().feedbackType.size() > 0) {
                        activity.setTypes(result.getResult().feedbackType);
                    }
                }
            } else if (result.getCode() == 1005) {
                activity.startActivity(LoginActivity.newIntent(activity.context));
                activity.finish();
            } else {
                Toast.makeText(activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null result, whether from a failed call or from an exception, is reported as a
            // submission failure even when the task was only fetching types.
            Toast.makeText(activity.context, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return sendFeedbackOrLoadTypes((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onFeedbackResult((Result<FeedbackTypeInfo>) result);
    }
}
