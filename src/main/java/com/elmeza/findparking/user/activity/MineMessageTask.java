/*
 * Loads the user's messages for MineMessageActivity and fills its adapter. On the background
 * thread, fetchMessages reads the session token and asks a MessageRepository built on the
 * activity's databaseHelper for the messages, and any exception becomes a null result.
 * handleMessageResult runs the superclass step and then picks a branch. A null result shows a
 * network error toast. Code 0 with a missing or empty list shows a no-messages toast and leaves
 * the adapter alone, while code 0 with items passes the list to adapter.setMessages. Code 1005
 * opens login and finishes the screen, and any other code shows the server message.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.MessageRepository;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.info.MessageInfo;

class MineMessageTask extends DialogAsyncTask<String, Integer, Result<MessageInfo>> {
    final MineMessageActivity activity;

    public MineMessageTask(MineMessageActivity activity, Activity context, boolean showDialog) {
        super(context, new MineMessageCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    @Override
    protected Result<MessageInfo> doInBackground(String... params) {
        return this.fetchMessages(params);
    }

    protected Result<MessageInfo> fetchMessages(String... params) {
        Result<MessageInfo> result = null;

        try {
            String token = UserSessionStore.getInstance().loadUser(this.activity.context).token;
            result = new MessageRepository(this.activity.databaseHelper).fetchMessages(token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Result<MessageInfo> result) {
        this.handleMessageResult(result);
    }

    protected void handleMessageResult(Result<MessageInfo> result) {
        // Runs first, so the superclass post-execute step happens before any toast or screen
        // change.
        super.onPostExecute(result);

        if (result == null) {
            Toast.makeText(this.activity.context, "网络连接异常，请检查重试", Toast.LENGTH_LONG).show();
        } else if (result != null) {
            if (result.getCode() == 0) {
                // The null test comes before size(), so a missing list never throws; a list of
                // size 0 and a null list both end at the same toast.
                if (result.getResult().list == null || result.getResult().list.size() == 0
                        || result.getResult().list == null) {
                    Toast.makeText(this.activity.context, "您没有相关消息", Toast.LENGTH_SHORT).show();
                } else {
                    this.activity.adapter.setMessages(result.getResult().list);
                }
            } else if (result.getCode() == 1005) {
                this.activity.startActivity(LoginActivity.newIntent(this.activity.context));
                this.activity.finish();
            } else {
                Toast.makeText(this.activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity.context, "获取失败", Toast.LENGTH_SHORT).show();
        }
    }

}
