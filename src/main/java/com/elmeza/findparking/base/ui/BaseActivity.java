/*
 * Base screen for the app's activities: on create it hides the title bar, registers itself on the
 * temporary activity stack and loads the stored user and preferences, and on destroy it removes
 * itself again. Because every open instance is on that stack, logout can close all screens before
 * showing the login screen. logout builds its LogoutTask before clearing the stored user, because
 * the task loads that user in its constructor. Resource lookups are forced to the default
 * configuration so text size ignores the system font setting.
 */
package com.elmeza.findparking.base.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;

import com.syvetro.net.NetworkUtil;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.UserBean;

public class BaseActivity extends FragmentActivity {
    
    /** 偏好设置 */
    public SharedPreferencesUtil preferences;   
    
    /* 保存当前登录用户信息 */
    protected UserSessionStore userManager;
    protected UserBean user;
    
    /**
     * 判断网络是否可用
     */
    public boolean isNetworkAvailable() {
        NetworkUtil mNetworkUtil = NetworkUtil.getInstance(this);
        return mNetworkUtil.isNetworkAvailable();
    }
    
    /**
     * 用户注销登录
     */
    protected void logout() {
        // 注销登录
        new LogoutTask(this, this, false).execute(new String[0]);
        
        // 清空用户信息
        userManager.clearUser(this);
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(this);
        util.setLoginState(false);
        
        // 关闭临时窗口
        AppActivityStack.getInstance().finishTempActivities();
        
        // 启动登录Activity
        Intent intent = new Intent(this, LoginActivity.class);
        // finishTempActivities above has already finished every BaseActivity, this one included,
        // so the login screen is started from an activity that is finishing.
        startActivity(intent);
    }
    
    /**
     * 重写Activity.getResources方法，使APP字体大小不因系统设置的字体大小改变而改变
     */
    @Override
    public Resources getResources() {
        Resources mResources = super.getResources();
        super.getResources();
        Configuration config = new Configuration();
        // setToDefaults resets the whole configuration, not only the font scale, and it is applied
        // to the shared Resources on every call.
        config.setToDefaults();
        mResources.updateConfiguration(config, mResources.getDisplayMetrics());
        return mResources;
    }
    
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title-bar request that follows must happen before any content view is set, which
        // subclasses do after this method returns.
        super.onCreate(savedInstanceState);
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 当前程序正在运行的窗体入栈
        AppActivityStack.getInstance().pushTempActivity(BaseActivity.this);
        
        userManager = UserSessionStore.getInstance();
        user = userManager.loadUser(this);
        
        preferences = SharedPreferencesUtil.getInstance(this);
        
        Log.e("12.13", preferences.getLoginState()+"");
    }
    
    @Override
    protected void onDestroy() {
        // 当前程序关闭的窗体出栈
        AppActivityStack.getInstance().popTempActivity(BaseActivity.this);
        Log.d("mjh", "ondestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
}
