/*
 * Shares a web page to WeChat friends or WeChat Moments through ShareSDK and reacts to the
 * outcome; the page is a title, text, link and a fixed drawable as its image.
 * showShareDialogForType records a context and a share type in static fields, then opens a bottom
 * dialog. The dialog's friend and moments buttons call share on the lazily created singleton,
 * which hands the parameters to the chosen platform and registers the singleton as listener. When
 * ShareSDK reports completion, onComplete reads those static fields: type 1 runs a ShareTask on
 * the recorded context, and any other type shows a toast there. Calling showShareDialog directly
 * leaves the earlier static values in place.
 */
package com.elmeza.findparking.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.d.a.b.g.a_2;
import com.d.a.b.g.c;

import java.util.HashMap;

public class ShareHelper implements PlatformActionListener {

    /**
     * Created by the first getInstance call and never reset in this class, so the constructor's
     * c.a and a calls run once.
     */
    private static ShareHelper instance = null;
    private Platform wechatPlatform, wechatMomentsPlatform;
    private static a_2 wechatApi;
    /**
     * sharingContext and shareType are set only by showShareDialogForType and read in onComplete.
     */
    static Context sharingContext;
    private static int shareType = 0;

    private ShareHelper() {
        // Stores the object returned by c.a in wechatApi, then passes the same id string to its a
        // method.
        wechatApi = c.a(FindParkingApplication.getContext(), "YOUR_WECHAT_APP_ID", true);
        wechatApi.a("YOUR_WECHAT_APP_ID");
    }

    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public static void showShareDialog(final Context context, final String title, final String text, final String url) {
        // The style and layout are raw resource ids. The inflated layout must contain wx_friend,
        // wx_circle and share_cancel, or findViewById returns null before setOnClickListener is
        // called.
        final Dialog bottomDialog = new Dialog(context, 2131099940);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(2130903156, null);
        rootView.findViewById(R.id.wx_friend).setOnClickListener(
                new WechatFriendClickListener(context, title, text, url, bottomDialog));
        rootView.findViewById(R.id.wx_circle).setOnClickListener(
                new WechatCircleClickListener(context, title, text, url, bottomDialog));
        rootView.findViewById(R.id.share_cancel).setOnClickListener(new DismissClickListener(bottomDialog));
        bottomDialog.setContentView(rootView);
        final Window dialogWindow = bottomDialog.getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Makes the window full width and anchors it to the bottom edge. The attributes are
        // applied before show.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        bottomDialog.show();
    }

    public static void showShareDialogForType(final Context context, final String title, final String text, final String url, final int type) {
        sharingContext = context;
        shareType = type;
        showShareDialog(context, title, text, url);
    }

    public void share(final Context context, final String title, String text, String url, boolean isWeChatMoments) {

        // The same drawable is decoded on every call and sent as image data, with the image path
        // set to null. The two branches differ only in which platform and ShareParams class they
        // use.
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 2130837648);

        if (isWeChatMoments) {
            wechatMomentsPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
            WechatMoments.ShareParams momentsParams = new WechatMoments.ShareParams();
            momentsParams.setShareType(Platform.SHARE_WEBPAGE);
            momentsParams.setTitle(title);
            momentsParams.setText(text);
            momentsParams.setImageData(bitmap);
            momentsParams.setImagePath(null);
            momentsParams.setUrl(url);
            // Registering the singleton routes the platform's result to onComplete, onCancel or
            // onError.
            wechatMomentsPlatform.setPlatformActionListener(this);
            wechatMomentsPlatform.share(momentsParams);
        } else {
            wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
            Wechat.ShareParams friendParams = new Wechat.ShareParams();
            friendParams.setShareType(Platform.SHARE_WEBPAGE);
            friendParams.setTitle(title);
            friendParams.setText(text);
            friendParams.setUrl(url);
            friendParams.setImageData(bitmap);
            friendParams.setImagePath(null);
            wechatPlatform.setPlatformActionListener(this);
            wechatPlatform.share(friendParams);
        }

    }

    @Override
    public void onCancel(Platform platform, int action) {

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // sharingContext must be an Activity here, or the cast throws ClassCastException.
        if (shareType == 1) {
            new ShareTask(this, (Activity) sharingContext, true).execute(new Integer[0]);
        } else {
            // Any other type shows a long toast saying the share succeeded.
            Toast.makeText(sharingContext, "分享成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
    }
}
