/*
 * Handles the friend button of the share dialog. It keeps the share content and the dialog from
 * construction. On click it logs a tag, starts a WeChat friend share through the ShareHelper
 * singleton, then dismisses the dialog.
 */
package com.elmeza.findparking.base.util;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

class WechatFriendClickListener implements View.OnClickListener {
    private final Context context;
    private final String title;
    private final String text;
    private final String url;
    private final Dialog dialog;

    WechatFriendClickListener(Context context, String title, String text, String url, Dialog dialog) {
        this.context = context;
        this.title = title;
        this.text = text;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.e("wx_friend", "wx_friend");
        // false makes share use the Wechat platform.
        ShareHelper.getInstance().share(context, title, text, url, false);
        dialog.dismiss();
    }
}
