/*
 * Splash screen that waits a fixed 2000 ms and then posts one of three message codes to
 * LoadingHandler: 0 on first use, 1 when the stored login state is false, and 2 otherwise.
 * onCreate checks the session and the network first. Every branch ends in the same navigateByState
 * call; the only difference is a toast when a logged-in user has no network.
 */
package com.elmeza.findparking.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.syvetro.net.NetworkUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.user.api.UserSessionStore;

/**
 * 主界面加载页面，判断跳转到哪个界面
 */
@ViewInject(value = R.layout.activity_loading)
public class LoadingActivity extends BaseActivity {
	Context context;

	private SharedPreferencesUtil preferencesUtil;

	private final Long delayMillis = 2000L;
	private Handler handler = new LoadingHandler(this);

	/**
	 * 根据状态判定，跳转页面
	 * 
	 * @param delayMillis
	 *            延迟时间
	 */
	private void navigateByState(Long delayMillis) {
		if (preferencesUtil.getFirstUse()) {
			// The first-use flag is cleared before the delayed message fires, so the next launch
			// takes code 1 or 2 even if this one is closed early.
			preferencesUtil.setFirstUse(false);
			handler.sendEmptyMessageDelayed(0, delayMillis);
		} else if (!preferencesUtil.getLoginState()) {
			handler.sendEmptyMessageDelayed(1, delayMillis);
		} else {
			handler.sendEmptyMessageDelayed(2, delayMillis);
		}
	}

	/**
	 * 判定是否存在可用网络
	 * 
	 * @return true 存在可用网络 false 不存在可用网络
	 */
	@Override
	public boolean isNetworkAvailable() {
		return NetworkUtil.getInstance(context).isNetworkAvailable();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);

		context = LoadingActivity.this;
		preferencesUtil = SharedPreferencesUtil.getInstance(context);
		if (UserSessionStore.getInstance().isLoggedIn(context)) { // 已经登录，判网络环境
			if (isNetworkAvailable()) {
				navigateByState(delayMillis);
			} else {
				Toast.makeText(context, "网络连接异常，请检查重试", Toast.LENGTH_LONG).show();
				navigateByState(delayMillis);
			}
		} else { // 没登录直接跳转
			navigateByState(delayMillis);
		}
	}
}
