/*
 * Shows the owner certification image for the logged-in user. initViews loads the user from
 * UserSessionStore, starts MineCertTask with this activity, then creates resultHandler. The
 * handler and runnable fields are created when the activity is constructed, each given this
 * activity, and outWidth, outHeight and maxPixels give the image size limits.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.UserBean;
import com.elmeza.findparking.user.util.ImageLoader;

//****************************车主认证界面
@ViewInject(value = R.layout.activity_cert)
public class MineCertActivity extends Activity {

    Context context;
    @ViewInject(value = R.id.top_back)
    private ImageView backButton; // 返回
    @ViewInject(value = R.id.cert_view)
    ImageView certView; // 图片

    private UserSessionStore userManager; // 用户信息管理对象
    private UserBean user;  // user对象
    private ImageLoader imageLoader; // 加载图片

    String certUrl; // 图片路径
    byte[] imageData;
    private int outWidth = 400; // 宽
    private int outHeight = 400;
    /**
     * Computed once during construction as 400 × 400 = 160000; later changes to outWidth or
     * outHeight do not update it.
     */
    private int maxPixels = outWidth * outHeight;

    Handler resultHandler;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MineCertActivity.class);
        return intent;
    }

    private void initViews(Context context) {
        this.context = context;
        userManager = UserSessionStore.getInstance();
        user = userManager.loadUser(this.context); // 获取登陆用户的user实体
        backButton.setOnClickListener(new MineCertBackListener(this)); // 添加返回键监听
        imageLoader = new ImageLoader();  // 图片加载器
        new MineCertTask(this, this, true).execute();
        resultHandler = new MineCertLoadHandler(this);
    }

    /**
     * Field initializers run while the activity is constructed, before onCreate, so these exist
     * before initViews runs.
     */
    Handler handler = new MineCertImageHandler(this);
    Runnable runnable = new MineCertImageDownloader(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated views must be injected before initViews attaches the back listener.
        ViewInjector.inject(this, this);  // 注解框架使用
        initViews(this);
    }
}
